/*
 * Runs ServerSession against a StandInServer that each test starts and stops. Setup bootstraps a
 * device with a code from the server and builds the session from the returned parameters. Both API
 * clients read the credentials field on every call, so assigning it later changes what each
 * request sends. Tests cover token grants and refusals, the refusal of calls without a valid
 * token, and the definition, entry, crate, device secret and command calls.
 */
package app.sync.state

import app.cache.Failure
import app.cache.Result
import app.cache.Success
import app.network.OAuthClient
import auth.BasicCredentials
import auth.BearerCredentials
import auth.Credentials
import auth.NoCredentials
import endpoint.HttpEndpointAddress
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.runBlocking
import okio.Buffer
import okio.ByteString.Companion.encodeUtf8
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import stasis.client_android.lib.api.clients.exceptions.AccessDeniedFailure
import stasis.client_android.lib.model.core.Manifest
import stasis.client_android.lib.model.server.api.requests.CreateDatasetDefinition
import stasis.client_android.lib.model.server.api.requests.CreateDatasetEntry
import stasis.client_android.lib.model.server.datasets.DatasetDefinition
import stubs.server.StandInServer

/** The app's server session against the stand-in server (port from the setting stand-in.port, default any). */
class ServerSessionTest {
    private lateinit var server: StandInServer
    private lateinit var session: ServerSession
    private lateinit var device: UUID
    /**
     * Starts empty, so calls made before login go out without credentials.
     */
    private var credentials: Credentials = NoCredentials

    @Before
    fun start() = runBlocking {
        server = StandInServer(Integer.getInteger("stand-in.port", 0), 600).start()
        server.addUser("user", "secret")
        val code = server.addDevice("user", "phone")
        val parameters = BootstrapClient(server.address()).bootstrap(code)
        // A bootstrap code is good once.
        assertTrue(runCatching { BootstrapClient(server.address()).bootstrap(code) }.exceptionOrNull() is AccessDeniedFailure)
        val client = parameters.authentication
        device = UUID.fromString(parameters.serverApi.device)
        // The metadata decoder always fails; these tests never need decrypted metadata.
        session = ServerSession(
            SyncCore(parameters.serverApi.url, device) { credentials },
            Core(HttpEndpointAddress(parameters.serverCore.address)) { credentials },
            OAuthClient(client.tokenEndpoint, BasicCredentials(client.clientId, client.clientSecret)),
        ) { _, _ -> Failure(IllegalStateException("no metadata decryption here")) }
    }

    @After
    fun stop() = server.stop()

    /**
     * A Failure makes the cast throw, which fails the test at that call.
     */
    private fun <T> value(result: Result<T>): T = (result as Success<T>).value

    private suspend fun login() {
        // Logs in with a password grant and installs the access token as bearer credentials for
        // every later call.
        credentials = BearerCredentials(value(session.requestToken(null, PasswordGrant("user", "secret"))).accessToken)
    }

    @Test
    fun tokensForLoginRefreshAndNoneForAWrongPassword() = runBlocking<Unit> {
        val refused = session.requestToken(null, PasswordGrant("user", "wrong"))
        assertTrue((refused as Failure).exception is AccessDeniedFailure)
        val login = value(session.requestToken("urn:stand-in:api", PasswordGrant("user", "secret")))
        // The scope asked for at login comes back on the refreshed token.
        val refreshed = value(session.requestToken(null, RefreshTokenGrant(login.refreshToken!!)))
        assertEquals("urn:stand-in:api", refreshed.scope)
        // The refresh token was spent above, so using it again must fail.
        assertTrue(session.requestToken(null, RefreshTokenGrant(login.refreshToken!!)) is Failure)
        // The device's own grant gives no refresh token; another client's secret is refused.
        assertEquals(null, value(session.requestToken(null, ClientCredentials)).refreshToken)
        // Uses the device id as client id with a wrong client secret against the same token
        // endpoint.
        val stranger = OAuthClient(server.address() + "/oauth/token", BasicCredentials(device.toString(), "wrong"))
        assertTrue(runCatching { stranger.token(null, ClientCredentials) }.exceptionOrNull() is AccessDeniedFailure)
    }

    @Test
    fun callsWithoutAValidTokenFail() = runBlocking<Unit> {
        // Calls are refused the same way with no credentials at all and then with a forged bearer
        // token.
        assertTrue((session.deviceSecretExists() as Failure).exception is AccessDeniedFailure)
        credentials = BearerCredentials("forged")
        assertTrue((session.deviceSecretExists() as Failure).exception is AccessDeniedFailure)
    }

    @Test
    fun definitionsEntriesCratesDeviceKeyAndCommands() = runBlocking<Unit> {
        login()
        val retention = DatasetDefinition.Retention(DatasetDefinition.Retention.Policy("all", null), Duration.ofDays(1))
        // Created through the raw API; the session's own calls then read it back.
        val definition = session.api.create(CreateDatasetDefinition("photos", device, 1, retention, retention)).definition
        assertEquals("photos", value(session.getDefinition(definition)).info)

        // No entries exist yet for the definition, so the latest entry is null.
        assertEquals(null, value(session.latestEntry(definition, null)))
        val metadata = UUID.randomUUID()
        val entry = value(session.createDatasetEntry(CreateDatasetEntry(definition, device, setOf(UUID.randomUUID()), metadata))).entry
        assertEquals(entry, value(session.latestEntry(definition, null))!!.id)

        val crate = UUID.randomUUID()
        // The crate is stored directly through the core client with a five-byte body, then read
        // back, removed and read again.
        session.core.storeManifest(Manifest(crate, 5, 1, device, device), Buffer().writeUtf8("crate"))
        val pulled = Buffer()
        // getCrate writes the crate's bytes into the given buffer.
        value(session.getCrate(crate, pulled))
        assertEquals("crate", pulled.readUtf8())
        value(session.removeCrate(crate))
        assertTrue(session.getCrate(crate, Buffer()) is Failure)

        assertEquals(false, value(session.deviceSecretExists()))
        value(session.pushDeviceSecret("secret".encodeUtf8()))
        assertEquals(true, value(session.deviceSecretExists()))
        assertEquals("secret".encodeUtf8(), value(session.pullDeviceSecret()))

        server.addLogoutCommand("user", "signed out elsewhere")
        val commands = value(session.commands(null))
        assertEquals("signed out elsewhere", commands.single().parameters.logoutUser.reason)
        // Asking from the last sequence id returns only newer commands, of which there are none.
        assertEquals(emptyList<Any>(), value(session.commands(commands.single().sequenceId)))

        value(session.deleteDefinition(definition))
        // Once deleted, the definition can no longer be fetched.
        assertTrue(session.getDefinition(definition) is Failure)
    }
}
