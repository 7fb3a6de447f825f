/*
 * Creates a device secret with DeviceSecretRepository, then reads it back. With the same user,
 * salt, password and device the key must come out the same each time, and with a wrong password or
 * salt the read must fail. keystore() clears and refills the shared preferences that hold the
 * derivation settings and key sizes the repository reads, so every run starts from the same
 * settings.
 */
package app.devicesecret

import android.content.Context
import android.content.SharedPreferences
import app.cache.Failure
import app.cache.Success
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.SecretsPreferences
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class DeviceSecretRepositoryTest {
    private val user = UUID.fromString("0c5e3a3e-5d0f-4bbf-9c55-0bd8a43c7f3a")
    private val device = UUID.fromString("7a1f4c2e-9d52-4e0b-8f0c-2f6d7b5e1a90")

    private fun keystore(): SharedPreferences {
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("secrets", Context.MODE_PRIVATE)
        // Clearing first keeps values left by another test from changing the sizes; commit writes
        // the values before it returns.
        preferences.edit().clear()
            .putInt(SecretsPreferences.ENCRYPTION_SECRET_SIZE, 32)
            .putInt(SecretsPreferences.ENCRYPTION_ITERATIONS, 100000)
            .putString(SecretsPreferences.ENCRYPTION_SALT_PREFIX, "test")
            .putBoolean(SecretsPreferences.AUTHENTICATION_ENABLED, true)
            .putInt(SecretsPreferences.AUTHENTICATION_SECRET_SIZE, 32)
            .putInt(SecretsPreferences.AUTHENTICATION_ITERATIONS, 100000)
            .putString(SecretsPreferences.AUTHENTICATION_SALT_PREFIX, "test")
            .putInt(SecretsPreferences.FILE_KEY_SIZE, 32)
            .putInt(SecretsPreferences.METADATA_KEY_SIZE, 32)
            .putInt(SecretsPreferences.DEVICE_SECRET_KEY_SIZE, 32)
            .commit()
        return preferences
    }

    @Test
    fun storedSecretGivesTheSameDeviceKeyOnlyWithItsPassword() = runBlocking {
        val keystore = keystore()
        val created = DeviceSecretRepository.createDeviceSecret(user, "salt", "password".toCharArray(), device, keystore)
        assertTrue(created is Success)

        val first = DeviceSecretRepository.fetchDeviceInfo(user, "salt", "password".toCharArray(), device, keystore)
        val again = DeviceSecretRepository.fetchDeviceInfo(user, "salt", "password".toCharArray(), device, keystore)
        // Two reads with the same inputs must give equal keys, so a stored secret always yields
        // the same device key.
        assertTrue(first is Success && again is Success)
        val key = (first as Success).value
        assertEquals(128, key.secret.size)
        assertEquals(device, key.device)
        assertEquals(key, (again as Success).value)

        // A wrong password and a wrong salt each give a Failure rather than some other key.
        assertTrue(DeviceSecretRepository.fetchDeviceInfo(user, "salt", "other".toCharArray(), device, keystore) is Failure)
        assertTrue(DeviceSecretRepository.fetchDeviceInfo(user, "other", "password".toCharArray(), device, keystore) is Failure)
    }
}
