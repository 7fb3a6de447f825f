/*
 * Requests OAuth tokens. token puts grant_type and the grant's own fields into a form, sends it
 * through the Store base's call, and read parses the JSON reply into an AccessTokenResponse. The
 * Store base gets the endpoint and a provider that always returns the same client credentials, so
 * every request carries them.
 */
package app.network

import app.sync.state.ClientCredentials
import app.sync.state.Grant
import app.sync.state.PasswordGrant
import app.sync.state.RefreshTokenGrant
import auth.BasicCredentials
import com.squareup.moshi.JsonReader
import okhttp3.FormBody
import stasis.client_android.lib.security.AccessTokenResponse
import store.Store

/**
 * The OAuth token request: a form POST to the token endpoint, authenticated as the device's client, for one of
 * the [Grant]s; a refused grant fails with AccessDeniedFailure.
 */
class OAuthClient(private val tokenEndpoint: String, client: BasicCredentials) : Store(tokenEndpoint, { client }) {
    suspend fun token(scope: String?, grant: Grant): AccessTokenResponse {
        val form = FormBody.Builder()
        // For example, a PasswordGrant gives grant_type=password with username and password, and a
        // RefreshTokenGrant gives grant_type=refresh_token with its token.
        when (grant) {
            is ClientCredentials -> form.add("grant_type", "client_credentials")
            is RefreshTokenGrant -> form.add("grant_type", "refresh_token").add("refresh_token", grant.refreshToken)
            is PasswordGrant -> form.add("grant_type", "password").add("username", grant.username)
                .add("password", grant.password)
        }
        // scope is sent only when it is given.
        if (scope != null) form.add("scope", scope)
        val response = call("POST", url(""), form.build())!!
        // use closes the response once the body has been read, and also closes it when parsing
        // throws. A response without a body throws NullPointerException here.
        return response.use { read(JsonReader.of(it.body!!.source())) }
    }

    // Reads one JSON object field by field and skips unknown fields. access_token and expires_in
    // are required, and a missing one throws IllegalStateException naming the endpoint;
    // refresh_token and scope stay null if absent. For example,
    // {"access_token":"a","expires_in":300} gives token a, no refresh token and an expiry of 300.
    private fun read(reader: JsonReader): AccessTokenResponse {
        var accessToken: String? = null
        var refreshToken: String? = null
        var expiresIn: Long? = null
        var scope: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "access_token" -> accessToken = reader.nextString()
                "refresh_token" -> refreshToken = reader.nextString()
                "expires_in" -> expiresIn = reader.nextLong()
                "scope" -> scope = reader.nextString()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return AccessTokenResponse(
            accessToken ?: throw IllegalStateException("No access token from [$tokenEndpoint]"),
            refreshToken,
            expiresIn ?: throw IllegalStateException("No token expiry from [$tokenEndpoint]"),
            scope,
        )
    }
}
