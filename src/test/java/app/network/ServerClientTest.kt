package app.network

import app.sync.state.ClientCredentials
import app.sync.state.PasswordGrant
import app.sync.state.RefreshTokenGrant
import auth.BasicCredentials
import auth.BearerCredentials
import auth.Credentials
import auth.NoCredentials
import kotlinx.coroutines.runBlocking
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import stasis.client_android.lib.api.clients.exceptions.AccessDeniedFailure
import store.Store
import stubs.server.StandInServer

/** The app's client against the stand-in server (port from the setting stand-in.port, default any free one). */
class ServerClientTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer(Integer.getInteger("stand-in.port", 0), 600).start()
        server.addUser("user", "secret")
    }

    @After
    fun stop() = server.stop()

    private fun store(credentials: Credentials) = Store(server.address()) { credentials }

    private fun <T> refused(block: suspend () -> T) =
        assertThrows(AccessDeniedFailure::class.java) { runBlocking { block() } }

    /** Bootstraps a device and gives its OAuth client. */
    private suspend fun bootstrap(): OAuthClient {
        val code = server.addDevice("user", "phone")
        val bootstrap = store(NoCredentials)
        val response = bootstrap.call("POST", bootstrap.url("devices/bootstrap"), ByteArray(0).toRequestBody(),
            with = BearerCredentials(code))!!
        val parameters = bootstrap.moshi.adapter(Map::class.java).fromJson(response.body!!.source())!!
        // The code is good for one bootstrap only.
        refused { bootstrap.call("POST", bootstrap.url("devices/bootstrap"), ByteArray(0).toRequestBody(), with = BearerCredentials(code)) }
        val authentication = parameters["authentication"] as Map<*, *>
        return OAuthClient(
            authentication["token_endpoint"] as String,
            BasicCredentials(authentication["client_id"] as String, authentication["client_secret"] as String)
        )
    }

    @Test
    fun loginRefreshAndClientCredentials() = runBlocking<Unit> {
        val oauth = bootstrap()
        val login = oauth.token("urn:stand-in:api", PasswordGrant("user", "secret"))
        assertEquals(600L, login.expiresIn)
        refused { oauth.token(null, PasswordGrant("user", "wrong")) }

        val refreshed = oauth.token(null, RefreshTokenGrant(login.refreshToken!!))
        assertNotEquals(login.accessToken, refreshed.accessToken)
        assertEquals("urn:stand-in:api", refreshed.scope)
        // A refresh token is used once.
        refused { oauth.token(null, RefreshTokenGrant(login.refreshToken!!)) }

        val device = oauth.token(null, ClientCredentials)
        assertNull(device.refreshToken)
        refused { OAuthClient(server.address() + "/oauth/token", BasicCredentials(server.address(), "")).token(null, ClientCredentials) }
    }

    @Test
    fun callsNeedAValidBearer() = runBlocking<Unit> {
        val token = bootstrap().token(null, PasswordGrant("user", "secret")).accessToken
        val api = store(BearerCredentials(token))
        val user = api.moshi.adapter(Map::class.java).fromJson(api.call("GET", api.url("users/self"))!!.body!!.source())!!
        assertEquals(36, (user["id"] as String).length)
        // No key pushed yet: the pull finds none, then the pushed key comes back.
        assertNull(api.call("GET", api.url("devices/own/key"), missingIsNull = true))
        api.send("PUT", api.url("devices/own/key"), byteArrayOf(1, 2, 3).toRequestBody())
        assertEquals(3, api.call("GET", api.url("devices/own/key"))!!.body!!.bytes().size)

        refused { store(NoCredentials).call("GET", api.url("users/self")) }
        refused { store(BearerCredentials("forged")).call("GET", api.url("users/self")) }
    }
}
