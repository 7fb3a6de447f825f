/*
 * Tests TokenRefresher against a StandInServer that each test starts fresh. start() registers a
 * user and a device, bootstraps from the server, and builds a ServerSession whose two API clients
 * ask the provider for a bearer token on every request, so each call uses whatever token the
 * provider holds at that moment. Every result the provider delivers is added to tokens, and the
 * tests watch that list to see renewals that happen in the background on the IO scope. The
 * provider holds no token until notifyResult gives it a login. stop() cancels the scope before it
 * stops the server, so background renewals end first.
 */
package app.auth.session

import android.content.Context
import app.api.CommandsClient
import app.cache.Failure
import app.cache.Result
import app.cache.Success
import app.command.Command
import app.network.OAuthClient
import app.sync.state.CommandStore
import app.sync.state.Core
import app.sync.state.BootstrapClient
import app.sync.state.PasswordGrant
import app.sync.state.RefreshTokenGrant
import app.sync.state.ServerSession
import app.sync.state.SyncCore
import auth.BasicCredentials
import auth.BearerCredentials
import endpoint.HttpEndpointAddress
import java.time.Duration
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stasis.client_android.lib.security.AccessTokenResponse
import stubs.server.StandInServer

/** The token provider and the command poller against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class TokenRefresherTest {
    private lateinit var server: StandInServer
    private lateinit var session: ServerSession
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * A CopyOnWriteArrayList, because the provider's callback adds to it from IO dispatcher
     * threads while the test thread reads size and last without locking.
     */
    private val tokens = CopyOnWriteArrayList<Result<AccessTokenResponse>>()
    private lateinit var provider: TokenRefresher

    @Before
    fun start() = runBlocking {
        // Tokens live 3 s and are renewed 2 s before they expire.
        server = StandInServer(Integer.getInteger("stand-in.port", 0), 3).start()
        server.addUser("user", "secret")
        val parameters = BootstrapClient(server.address()).bootstrap(server.addDevice("user", "phone"))
        val client = parameters.authentication
        // provider is lateinit and is assigned only after the session is built, which works
        // because this lambda reads it only when a request is made; if the provider holds a
        // Failure, the cast to Success throws, so no request goes out without a token.
        val bearer = { BearerCredentials((provider.bearer() as Success).value.accessToken) }
        // The metadata decryption hook always returns Failure, which is enough because no test
        // here reads dataset metadata.
        session = ServerSession(
            SyncCore(parameters.serverApi.url, UUID.fromString(parameters.serverApi.device)) { bearer() },
            Core(HttpEndpointAddress(parameters.serverCore.address)) { bearer() },
            OAuthClient(client.tokenEndpoint, BasicCredentials(client.clientId, client.clientSecret)),
        ) { _, _ -> Failure(IllegalStateException("no metadata decryption here")) }
        // With a 3 s token life and this 2 s margin, a refresh falls due 3 − 2 = 1 s after each
        // token is issued; the unchecked cast in the callback is the only place tokens grows.
        provider = TokenRefresher(session, { result: Any? -> tokens.add(result as Result<AccessTokenResponse>) }, Duration.ofSeconds(2), scope)
    }

    @After
    fun stop() {
        scope.cancel()
        server.stop()
    }

    @Test
    fun tokensAreRenewedBeforeTheyExpire() = runBlocking<Unit> {
        // Before any login the provider has nothing to give.
        assertTrue(provider.bearer() is Failure)
        // Handing the password-grant result to notifyResult is what starts the renewal cycle; no
        // test calls a refresh itself.
        provider.notifyResult(session.requestToken(null, PasswordGrant("user", "secret")), true)
        val first = (provider.bearer() as Success).value.accessToken
        // 2.5 s leaves room past the first renewal, which falls due about 1 s after login, to
        // allow for scheduling delay.
        Thread.sleep(2500)
        // Renewed by its refresh token after about 1 s, with no call asking for it.
        assertTrue(tokens.size >= 2)
        assertNotEquals(first, (provider.bearer() as Success).value.accessToken)
        // A successful API call shows the session still authenticates, now with the renewed token
        // that the bearer lambda supplies.
        assertTrue(session.deviceSecretExists() is Success)
        // After logout the provider has no token again.
        provider.logout()
        assertTrue(provider.bearer() is Failure)
    }

    @Test
    fun aFailedRefreshFallsBackToClientCredentials() = runBlocking<Unit> {
        val login = session.requestToken(null, PasswordGrant("user", "secret"))
        // The refresh token is used up elsewhere, so the provider's own refresh is refused.
        assertTrue(session.requestToken(null, RefreshTokenGrant((login as Success).value.refreshToken!!)) is Success)
        provider.notifyResult(login, true)
        // Refused after about 1 s; client credentials are asked for the tolerance (2 s) later.
        val deadline = System.currentTimeMillis() + 8000
        while (tokens.size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(50)
        // A token from the client-credentials grant carries no refresh token, so a null here shows
        // the provider fell back instead of refreshing again.
        assertEquals(null, (tokens.last() as Success).value.refreshToken)
        assertEquals((provider.bearer() as Success).value.accessToken, (tokens.last() as Success).value.accessToken)
        assertTrue(session.deviceSecretExists() is Success)
    }

    @Test
    fun pollingGoesOnAfterTheFirstRun() = runBlocking<Unit> {
        // Log in first, because CommandsClient(session) sends its requests through the provider's
        // bearer token.
        provider.notifyResult(session.requestToken(null, PasswordGrant("user", "secret")), true)
        // Robolectric's shared preferences named "commands" hold the poller's progress and are
        // read back in the last assertion.
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("commands", Context.MODE_PRIVATE)
        val handled = CopyOnWriteArrayList<Command>()
        // Queued before the poller exists, so its first run must pick this command up.
        server.addLogoutCommand("user", "first")
        // The polling constructor takes two short durations, so several polling rounds fit inside
        // the test's sleeps.
        val poller = TokenRefresher(
            Duration.ofMillis(100), Duration.ofMillis(300), CommandsClient(session),
            CommandStore(preferences) { handled.add(it) }, scope
        )
        Thread.sleep(700)
        // Added after the first run has finished, so it is handled only if polling goes on.
        server.addLogoutCommand("user", "second")
        Thread.sleep(1000)
        // An exact list shows the commands were handled in order and each only once; a duplicate
        // would make the list longer.
        assertEquals(listOf("first", "second"), handled.map { it.parameters.logoutUser.reason })
        // The stored value must be the sequence id of the last handled command; 0 is only the
        // default for a key that was never written.
        assertEquals(handled.last().sequenceId, preferences.getLong("last_processed_command", 0))
    }
}
