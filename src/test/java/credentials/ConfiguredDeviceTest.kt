/*
 * Drives the configured device's client and analytics against a running StandInServer under
 * Robolectric. configure() bootstraps a device on the server and writes every returned parameter
 * into the Credentials.CONFIG preferences. It then creates the device secret under "password",
 * after which Credentials.of yields a DeviceClient. Each test exercises one flow: calls made
 * before any configuration, analytics held back until a login, a password change, and a logout
 * pushed from the server. waitFor polls because the awaited effects arrive while the test thread
 * blocks.
 */
package credentials

import analytics.AnalyticsViewModel
import android.content.Context
import app.cache.Failure
import app.cache.Success
import app.devicesecret.DeviceSecretRepository
import app.sync.state.BootstrapClient
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import preferences.SecretsPreferences
import stasis.client_android.lib.api.clients.exceptions.AccessDeniedFailure
import stasis.client_android.lib.security.exceptions.InvalidUserCredentials
import stubs.server.StandInServer

/** The configured device's client (login, password change) and its analytics, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ConfiguredDeviceTest {
    private val server = StandInServer(Integer.getInteger("stand-in.port", 0), 600).start()

    @After
    fun stop() = server.stop()

    @Test
    fun callsBeforeTheBootstrapFailAsNotConfigured() {
        val application = RuntimeEnvironment.getApplication()
        // With no configuration stored, the store's executor yields null, and the analytics model
        // refuses to be created.
        assertEquals(null, Credentials.of(application).configStore.executor.execute(Any()))
        val refused = runCatching { AnalyticsViewModel.of(application) }.exceptionOrNull()
        assertTrue(refused is IllegalArgumentException)
    }

    @Test
    fun eventsWaitForTheLoginAndReachTheServer() = runBlocking<Unit> {
        val client = configure()
        val model = AnalyticsViewModel.of(RuntimeEnvironment.getApplication())
        model.analytics.recordEvent("opened")
        // Waiting for the pending event and then 200 ms more gives the first send attempt time to
        // run, so the empty server list below shows a refusal rather than a send not yet tried.
        waitFor { model.analytics.pending().events.isNotEmpty() }
        Thread.sleep(200)
        // Refused without a token: the event is kept for the next try.
        assertEquals(emptyList<Any>(), server.analyticsEntries())
        assertEquals("opened", model.analytics.pending().events.single().name)

        assertTrue(client.login("user", "wrong") is Failure)
        assertTrue(client.login("user", "password") is Success)
        // The retry is due a second after the refusal (Robolectric's clock moves only when told).
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        // The one-second retry comes from analytics_retry_interval in configure(); the server
        // keeps each send as a map whose events list holds the recorded events.
        waitFor { server.analyticsEntries().isNotEmpty() }
        @Suppress("UNCHECKED_CAST")
        val events = server.analyticsEntries().single()["events"] as List<Map<String, Any?>>
        assertEquals("opened", events.single()["name"])
    }

    @Test
    fun passwordChangeReEncryptsBothCopiesOfTheDeviceSecret() = runBlocking<Unit> {
        val client = configure()
        assertTrue(client.login("user", "password") is Success)
        val session = client.session
        assertTrue(client.pushDeviceSecret(session, "password", null) is Success)

        // The wrong current password is rejected with InvalidUserCredentials, so the next update
        // still starts from password.
        val refused = client.updatePassword(session, "wrong", "changed", client.salt)
        assertTrue((refused as Failure).exception is InvalidUserCredentials)
        assertTrue(client.updatePassword(session, "password", "changed", client.salt) is Success)

        // After the change only the new password logs in, and the secret pushed earlier still
        // pulls successfully with the new password.
        assertTrue(client.login("user", "password") is Failure)
        assertTrue(client.login("user", "changed") is Success)
        assertTrue(client.pullDeviceSecret(session, "changed", null) is Success)
    }

    @Test
    fun aLogoutCommandEndsTheSession() = runBlocking<Unit> {
        val client = configure()
        assertTrue(client.login("user", "password") is Success)
        assertTrue(client.session.deviceSecretExists() is Success)
        server.addLogoutCommand("user", "signed out elsewhere")
        val credentials = Credentials.of(RuntimeEnvironment.getApplication())
        // The first poll comes 5 s after the login.
        waitFor(10000) { credentials.deviceKey == null }
        assertEquals(null, credentials.deviceKey)
        assertTrue((client.session.deviceSecretExists() as Failure).exception is AccessDeniedFailure)
    }

    /** The device as its bootstrap leaves it: configuration stored, device secret kept under the user's password. */
    private suspend fun configure(): DeviceClient {
        server.addUser("user", "password")
        val parameters = BootstrapClient(server.address()).bootstrap(server.addDevice("user", "phone"))
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences(Credentials.CONFIG, Context.MODE_PRIVATE)
        val secrets = parameters.secrets
        // commit() writes synchronously, so the values are in place before Credentials.of reads
        // them; analytics send at once and retry after one second, which the analytics test relies
        // on.
        preferences.edit()
            .putString("server_api_url", parameters.serverApi.url)
            .putString("server_api_user", parameters.serverApi.user)
            .putString("server_api_user_salt", parameters.serverApi.userSalt)
            .putString("server_api_device", parameters.serverApi.device)
            .putString("server_core_address", parameters.serverCore.address)
            .putString("authentication_token_endpoint", parameters.authentication.tokenEndpoint)
            .putString("authentication_client_id", parameters.authentication.clientId)
            .putString("authentication_client_secret", parameters.authentication.clientSecret)
            .putString("authentication_scopes_api", parameters.authentication.scopes.api)
            .putInt(SecretsPreferences.ENCRYPTION_SECRET_SIZE, secrets.derivation.encryption.secretSize)
            .putInt(SecretsPreferences.ENCRYPTION_ITERATIONS, secrets.derivation.encryption.iterations)
            .putString(SecretsPreferences.ENCRYPTION_SALT_PREFIX, secrets.derivation.encryption.saltPrefix)
            .putBoolean(SecretsPreferences.AUTHENTICATION_ENABLED, secrets.derivation.authentication.enabled)
            .putInt(SecretsPreferences.AUTHENTICATION_SECRET_SIZE, secrets.derivation.authentication.secretSize)
            .putInt(SecretsPreferences.AUTHENTICATION_ITERATIONS, secrets.derivation.authentication.iterations)
            .putString(SecretsPreferences.AUTHENTICATION_SALT_PREFIX, secrets.derivation.authentication.saltPrefix)
            .putInt(SecretsPreferences.FILE_KEY_SIZE, secrets.encryption.file.keySize)
            .putInt(SecretsPreferences.METADATA_KEY_SIZE, secrets.encryption.metadata.keySize)
            .putInt(SecretsPreferences.DEVICE_SECRET_KEY_SIZE, secrets.encryption.deviceSecret.keySize)
            .putBoolean("analytics_send_immediately", true)
            .putString("analytics_retry_interval", "1")
            .commit()
        val user = UUID.fromString(parameters.serverApi.user)
        val device = UUID.fromString(parameters.serverApi.device)
        // The device secret is kept under password, the same one the server user was added with.
        DeviceSecretRepository.createDeviceSecret(user, parameters.serverApi.userSalt, "password".toCharArray(), device, preferences)

        // The !! throws if the stored configuration leaves the store without a client.
        return Credentials.of(RuntimeEnvironment.getApplication()).configStore.client()!!
    }

    /**
     * Polls every 50 ms until the condition holds or millis pass; it never fails by itself, so the
     * assertions that follow report a timeout.
     */
    private fun waitFor(millis: Long = 5000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (!condition() && System.currentTimeMillis() < deadline) Thread.sleep(50)
    }
}
