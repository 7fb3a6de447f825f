/*
 * Tests on Robolectric that a bootstrap code stores the server URL and an encrypted device secret
 * in shared preferences, and that it works only once. They also check that the stored
 * DeviceClient's login, re-encryption, password change and push or pull of the secret accept only
 * the right password. Each test gets a fresh StandInServer with one account in start, which stop
 * shuts down afterwards. bootstrapped() must run before any client call, since the client is
 * rebuilt from what a successful bootstrap wrote. A wrong password surfaces as AEADBadTagException
 * from login and as InvalidUserCredentials from re-encryption and password change.
 */
package stasis.client_android.activities.fragments.bootstrap

import android.content.Context
import android.content.SharedPreferences
import app.bootstrap.BootstrapProvideCodeFragmentArgs
import app.cache.Failure
import app.cache.Success
import credentials.Credentials
import credentials.DeviceClient
import javax.crypto.AEADBadTagException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stasis.client_android.lib.security.exceptions.InvalidUserCredentials
import stubs.server.StandInServer

/** Bootstrap, login, re-encryption, password change and the server copy of the secret, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class BootstrapAndLoginTest {
    /**
     * A new server for every test, so devices and codes issued in one test never reach another.
     */
    private lateinit var server: StandInServer
    /**
     * Opened under Credentials.CONFIG, so bootstrap writes and Credentials(preferences) reads the
     * same store.
     */
    private lateinit var preferences: SharedPreferences

    @Before
    fun start() {
        // The port is read from a system property and is 0 when that property is not set.
        server = StandInServer(Integer.getInteger("stand-in.port", 0), 600).start()
        // The one account all tests use; after bootstrap the same password also opens the device
        // secret, as deviceKey("secret") shows.
        server.addUser("user", "secret")
        preferences = RuntimeEnvironment.getApplication().getSharedPreferences(Credentials.CONFIG, Context.MODE_PRIVATE)
    }

    @After
    fun stop() = server.stop()

    /**
     * With the defaults, pull and overwrite are false and remote is null; they go into the
     * arguments after the password.
     */
    private fun args(pull: Boolean = false, overwrite: Boolean = false, remote: String? = null) =
        BootstrapProvideCodeFragmentArgs(server.address(), "user", "secret", remote, overwrite, pull)

    /**
     * Fails the test unless a bootstrap with a freshly issued code succeeds; the !! holds because
     * that success stored a client configuration.
     */
    private fun bootstrapped(): DeviceClient = runBlocking {
        assertTrue(BootstrapProvideCodeFragment.bootstrap(args(), server.addDevice("user", "phone"), preferences) is Success)
        Credentials(preferences).configStore.client()!!
    }

    @Test
    fun bootstrapStoresTheConfigurationAndSecretOnlyForAValidCodeOnce() = runBlocking<Unit> {
        // A code the server never issued fails and leaves nothing behind: no encrypted secret and
        // no client.
        assertTrue(BootstrapProvideCodeFragment.bootstrap(args(), "not-a-code", preferences) is Failure)
        assertFalse(preferences.contains("secrets_encrypted_device_secret"))
        assertEquals(null, Credentials(preferences).configStore.client())

        // addDevice issues a new code for a new device of the user.
        val code = server.addDevice("user", "phone")
        assertTrue(BootstrapProvideCodeFragment.bootstrap(args(), code, preferences) is Success)
        assertTrue(preferences.contains("secrets_encrypted_device_secret"))
        assertTrue(preferences.getString("server_api_url", null)!!.startsWith(server.address()))
        // Reusing a code that already succeeded fails, so each code is good for a single
        // bootstrap.
        assertTrue(BootstrapProvideCodeFragment.bootstrap(args(), code, preferences) is Failure)
    }

    @Test
    fun loginOpensTheSecretAndGetsATokenOnlyWithTheUsersPassword() = runBlocking<Unit> {
        val client = bootstrapped()
        // With a wrong password the stored secret cannot be decrypted, so login fails with
        // AEADBadTagException.
        assertTrue((client.login("user", "wrong") as Failure).exception is AEADBadTagException)
        assertTrue(client.login("user", "secret") is Success)
        assertTrue(client.session.deviceSecretExists() is Success)

        // re-encryption after a change elsewhere: the old password must open the secret
        assertTrue((client.reEncryptDeviceSecret("changed", "wrong") as Failure).exception is InvalidUserCredentials)
        // After re-encryption only the new password opens the secret: deviceKey with the old one
        // fails.
        assertTrue(client.reEncryptDeviceSecret("changed", "secret") is Success)
        assertTrue(client.deviceKey("secret") is Failure)
        assertTrue(client.deviceKey("changed") is Success)
    }

    @Test
    fun passwordChangeAndSecretCopyOnTheServer() = runBlocking<Unit> {
        val client = bootstrapped()
        // Kept to check at the end that a pull restores exactly this secret.
        val secret = (client.deviceKey("secret") as Success).value.secret
        assertTrue(client.login("user", "secret") is Success)
        // The current password is checked first, and a wrong one fails with
        // InvalidUserCredentials.
        assertTrue((client.updatePassword(client.session, "wrong", "new", client.salt) as Failure).exception is InvalidUserCredentials)
        assertTrue(client.updatePassword(client.session, "secret", "new", client.salt) is Success)
        // The local secret now opens only with the new password, so login with the old one fails
        // to decrypt.
        assertTrue((client.login("user", "secret") as Failure).exception is AEADBadTagException)
        assertTrue(client.login("user", "new") is Success)

        // After the push, deviceSecretExists reports true. A pull with "other" as third argument
        // fails, while "remote", the value used in the push, succeeds and restores the secret kept
        // above.
        assertTrue(client.pushDeviceSecret(client.session, "new", "remote") is Success)
        assertTrue((client.session.deviceSecretExists() as Success).value)
        assertTrue(client.pullDeviceSecret(client.session, "new", "other") is Failure)
        assertTrue(client.pullDeviceSecret(client.session, "new", "remote") is Success)
        assertEquals(secret, (client.deviceKey("new") as Success).value.secret)
    }
}
