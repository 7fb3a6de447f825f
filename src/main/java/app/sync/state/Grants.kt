/*
 * Models the OAuth grants the app can request, and a token kept together with the instant it
 * expires.
 */
package app.sync.state

import stasis.client_android.lib.security.AccessTokenResponse
import java.time.Instant

/** An OAuth grant the app asks its token endpoint for. */
sealed interface Grant

/** The device's own client credentials. */
object ClientCredentials : Grant

/**
 * Asks for a new token with the refresh token from an earlier response, as in the OAuth
 * refresh_token grant.
 */
data class RefreshTokenGrant(val refreshToken: String) : Grant

/** The user's login: the password is the credential derived from the user's password. */
data class PasswordGrant(val username: String, val password: String) : Grant

/** A token with the instant it expires; [withRefreshToken] tells whether it is renewed by its refresh token. */
data class StoredToken(val response: AccessTokenResponse, val expiresAt: Instant, val withRefreshToken: Boolean)
