package app.devicesecret

import android.content.SharedPreferences
import androidx.core.content.edit
import app.cache.Failure
import app.cache.Result
import app.cache.Success
import app.sync.state.DatasetRepository
import app.sync.state.DeviceSecretSource
import crypto.Config
import crypto.EncryptedCipher
import crypto.EncryptedRecord
import crypto.EncryptionContext
import crypto.KeyDeriver
import crypto.KeyStoreCipher
import crypto.KeyStoreRecord
import crypto.ReadSecretContinuation
import crypto.SecretInput
import derivation.DerivationHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.ByteString
import okio.ByteString.Companion.toByteString
import preferences.SecretsPreferences
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import kotlin.coroutines.CoroutineContext

/**
 * Repository for device secret operations.
 *
 * This centralizes the logic for:
 * - Creating and storing new device secrets
 * - Fetching/deriving device keys from stored secrets
 * - Rotating device secrets when user passwords change
 */
object DeviceSecretRepository {

    /**
     * Create a new device secret and store it encrypted in the SharedPreferences.
     *
     * @param userId The user's ID
     * @param salt The salt used for password derivation
     * @param password The user's password
     * @param deviceId The device ID
     * @param keystore The SharedPreferences store
     * @return Result indicating success or containing an error
     */
    suspend fun createDeviceSecret(
        userId: UUID,
        salt: String,
        password: CharArray,
        deviceId: UUID,
        keystore: SharedPreferences,
    ): Result<Unit> {
        return try {
            // Generate secure random secret
            val config = SecretsPreferences.config(keystore)
            // The raw secret is 128 random bytes (1024 bits). This method stores only its
            // encrypted form, never these bytes.
            val secretArray = ByteArray(128)
            SecureRandom().nextBytes(secretArray)
            val secret = secretArray.toByteString()

            // Derive device key
            val deviceKey =
                KeyDeriver(
                    userId = userId,
                    deviceId = deviceId,
                    deviceSecret = secret,
                    config = config,
                )

            // Derive password-based key for encryption
            val userSecretInput =
                SecretInput(
                    userId = userId,
                    salt = salt,
                    password = password,
                    config = config,
                )
            // The secret is encrypted under the local key of this userId, salt and password, so
            // reading it back needs the same three. The work runs on Dispatchers.IO. Writers in
            // this object pass 0 to EncryptedCipher and readers pass 1, so keep that pairing on
            // any new path.
            val encryptedDeviceSecret = userSecretInput.deriveKeys().localKey().let {
                withContext(
                    Dispatchers.IO,
                    ReadSecretContinuation(
                        EncryptedCipher(it, 0),
                        deviceKey,
                    ),
                )
            }

            // Store in SharedPreferences
            keystore.edit(commit = true) {
                // commit = true writes synchronously, so the value is persisted before Success is
                // returned. Every writer in this object uses this same preference key, so each
                // call replaces the single stored secret. Readers must decode with the URL-safe
                // alphabet and no padding.
                putString(
                    "secrets_encrypted_device_secret",
                    Base64.getUrlEncoder().withoutPadding().encodeToString(encryptedDeviceSecret.toByteArray()),
                )
            }

            Result.Success(Unit)
        } catch (ex: Throwable) {
            // Fatal JVM errors and interruption are rethrown. Every other Throwable becomes a
            // Result.Failure instead of escaping the suspend call, including errors from key
            // derivation, encryption or the preference write.
            when (ex) {
                is VirtualMachineError,
                is ThreadDeath,
                is InterruptedException,
                is LinkageError,
                -> throw ex
                else -> Result.Failure(ex)
            }
        }
    }

    /**
     * Fetch and derive the device key from stored encrypted secrets.
     *
     * @param userId The user's ID
     * @param salt The salt used for password derivation
     * @param password The user's password
     * @param deviceId The device ID
     * @param keystore The SharedPreferences store
     * @return Result containing the device key or an error
     */
    suspend fun fetchDeviceInfo(
        userId: UUID,
        salt: String,
        password: CharArray,
        deviceId: UUID,
        keystore: SharedPreferences,
    ): Result<KeyDeriver> {
        return try {
            // Derive password-based key for decryption
            val userSecretInput =
                SecretInput(
                    userId = userId,
                    salt = salt,
                    password = password,
                    config = SecretsPreferences.config(keystore),
                )
            // This must be the same local key the secret was written with. A different password or
            // salt yields a key that does not match the stored ciphertext.
            val encryptedDeviceSecret = userSecretInput.deriveKeys().localKey()

            // Now fetch device info using the password-derived key
            val deviceSecret = SecretsPreferences.loadSecret(keystore)
            // The deviceId argument here is still the UUID parameter. After this line the name
            // refers to the derived KeyDeriver, and that is what is returned.
            val deviceId = KeyDeriver.helper.derive(
                encryptedDeviceSecret.userId,
                deviceId,
                deviceSecret,
                EncryptedCipher(encryptedDeviceSecret, 1),
                encryptedDeviceSecret.config,
            )

            Result.Success(deviceId)
        } catch (ex: Throwable) {
            when (ex) {
                is VirtualMachineError,
                is ThreadDeath,
                is InterruptedException,
                is LinkageError,
                -> throw ex

                else -> Result.Failure(ex)
            }
        }
    }

    /**
     * Migrate device secret when user changes password.
     *
     * - Fetches the device secret from the dataset source
     * - Derives the device key with the key of the new password (or the current one if none is given)
     * - Re-encrypts the device key with the current password-derived key
     * - Updates the stored encrypted secret
     *
     * @param userId The user's ID
     * @param salt The salt used for password derivation
     * @param password The user's current password
     * @param newPassword The user's new password
     * @param deviceId The device ID
     * @param keystore The SharedPreferences store
     * @param datasetRepository The source of the user's device secret
     * @return Result containing the new device key or an error
     */
    suspend fun migrateDeviceSecret(
        userId: UUID,
        salt: String,
        password: CharArray,
        newPassword: CharArray?,
        deviceId: UUID,
        keystore: SharedPreferences,
        datasetRepository: DeviceSecretSource,
    ): Result<KeyDeriver> {
        // Fetch the user's secret
        val userSecretResult = datasetRepository.pullDeviceSecret()
        // A failure from pullDeviceSecret is returned as is, before any key is derived or the store is
        // touched.
        return when (userSecretResult) {
            is Failure -> Failure(userSecretResult.exception)
            is Success -> Result.flatten(
                try {
                    // Get the users secret
                    val userSecret = userSecretResult.value
                    val config = SecretsPreferences.config(keystore)
                    val deviceKey =
                        SecretInput(
                            userId = userId,
                            salt = salt,
                            password = password,
                            config = config,
                        ).deriveKeys()

                    // if requested password migration
                    // Derive the new device key with the new password
                    val newSecretKey = if (newPassword == null) {
                        // With no new password, the current password's remote key is reused, so
                        // the device key is derived as before and only the stored copy is
                        // rewritten.
                        deviceKey.remoteKey()
                    } else {
                        SecretInput(
                            userId = userId,
                            salt = salt,
                            password = newPassword,
                            config = config,
                        ).deriveKeys().remoteKey()
                    }

                    // derive the new device key with the new password
                    val newDeviceKey =
                        KeyDeriver.helper.derive(
                            newSecretKey.userId,
                            deviceId,
                            userSecret,
                            KeyStoreCipher(newSecretKey, 0),
                            newSecretKey.config,
                        )
                    // Encrypt device secret with new key
                    val encryptedDeviceSecret = deviceKey.localKey().let {
                        // The stored copy is encrypted with the current password's local key, not
                        // the new one. After this call, reading it back still needs the current
                        // password.
                        withContext(
                            Dispatchers.IO,
                            ReadSecretContinuation(
                                EncryptedCipher(it, 0),
                                newDeviceKey,
                            ),
                        )
                    }

                    // Store the new encrypted device secret
                    keystore.edit(commit = true) {
                        // The write completes before Success is returned, so any later read of the
                        // store sees the new ciphertext.
                        putString(
                            "secrets_encrypted_device_secret",
                            Base64.getUrlEncoder().withoutPadding().encodeToString(encryptedDeviceSecret.toByteArray()),
                        )
                    }

                    // The inner Success carries the key. Wrapping it gives the try and catch
                    // branches the same nested shape for flatten.
                    Result.Success(Result.Success(newDeviceKey))
                } catch (ex: Throwable) {
                    when (ex) {
                        is VirtualMachineError,
                        is ThreadDeath,
                        is InterruptedException,
                        is LinkageError,
                        -> throw ex

                        else -> Result.Failure(ex)
                    }
                },
            )
        }
    }

    /**
     * Derive the sync key from the stored device secret and look up the crate with it.
     *
     * @param userId The user's ID
     * @param salt The salt used for password derivation
     * @param password The user's current password
     * @param newPassword The user's new password
     * @param deviceId The device ID
     * @param keystore The SharedPreferences store
     * @param datasetRepository The dataset repository used to find the crate
     * @return Result of the crate lookup or an error
     */
    suspend fun migrateDeviceSecretWithKey(
        userId: UUID,
        salt: String,
        password: CharArray,
        newPassword: CharArray?,
        deviceId: UUID,
        keystore: SharedPreferences,
        datasetRepository: DatasetRepository,
    ): Result<*> {
        // This method only reads the store and never writes to it, so a failure anywhere leaves
        // the stored secret unchanged.
        val syncKeyResult = try {
            // Fetch and derive device key with new password
            // fetch the current device key

            val config = SecretsPreferences.config(keystore)
            val oldDeviceInput =
                SecretInput(
                    userId = userId,
                    salt = salt,
                    password = password,
                    config = config,
                )
            val currentDeviceKey = oldDeviceInput.deriveKeys()
            // The local key opens the stored secret. The remote key is used afterwards to derive
            // the sync key.
            val currentLocalKey = currentDeviceKey.localKey()

            val currentDeviceSecret = SecretsPreferences.loadSecret(keystore)

            // Derive the old device key using the old password
            val oldDeviceKey =
                KeyDeriver.helper.derive(
                    currentLocalKey.userId,
                    deviceId,
                    currentDeviceSecret,
                    EncryptedCipher(currentLocalKey, 1),
                    currentLocalKey.config,
                )

            // derive the new device key with the new password
            val newSecretKey = if (newPassword == null) {
                // With no new password, the sync key is derived from the current password's remote
                // key.
                currentDeviceKey.remoteKey()
            } else {
                SecretInput(
                    userId = userId,
                    salt = salt,
                    password = newPassword,
                    config = config,
                ).deriveKeys().remoteKey()
            }

            // derive the new device key with the new password
            val newDeviceKey =
                withContext(
                    Dispatchers.IO,
                    ReadSecretContinuation(
                        KeyStoreCipher(newSecretKey, 1),
                        oldDeviceKey,
                    ),
                )

            Result.Success(newDeviceKey)
        } catch (ex: Throwable) {
            when (ex) {
                is VirtualMachineError,
                is ThreadDeath,
                is InterruptedException,
                is LinkageError,
                -> throw ex
                else -> Result.Failure(ex)
            }
        }
        // A derivation failure returns early, and pushDeviceSecret is never called.
        val syncKey = when (syncKeyResult) {
            is Failure -> return Failure<Unit>(syncKeyResult.exception)
            is Success -> syncKeyResult
        }

        // Find crate with new device key
        return Result.flatten(
            try {
                // pushDeviceSecret has its own catch, so its errors also come back as Result.Failure
                // rather than as exceptions.
                Result.Success(datasetRepository.pushDeviceSecret(syncKey.value))
            } catch (ex: Throwable) {
                when (ex) {
                    is VirtualMachineError,
                    is ThreadDeath,
                    is InterruptedException,
                    is LinkageError,
                    -> throw ex
                    else -> Result.Failure(ex)
                }
            },
        )
    }

    /**
     * Re-encrypts the device secret with the new password and, if the user has data,
     * looks up the crate with the key derived from the new password.
     *
     * @param userId The user's ID
     * @param oldSalt The old salt used for user password derivation
     * @param oldPasswrd The user's old password
     * @param newSalt The new salt used for user password derivation
     * @param newPassword The user's new password
     * @param deviceId The device ID
     * @param keystore The SharedPreferences store
     * @param datasetRepository The dataset repository to fetch the user's device key
     * @return Result of the migration or an error
     */
    suspend fun checkAndMigrateSecret(
        userId: UUID,
        oldSalt: String,
        oldPasswrd: CharArray,
        newSalt: String,
        newPassword: CharArray,
        deviceId: UUID,
        keystore: SharedPreferences,
        datasetRepository: DatasetRepository?,
    ): Result<*> {
        return Result.flatten(
            try {
                // Derive password-based key for decryption
                val config = SecretsPreferences.config(keystore)
                val oldPasswordCrypto =
                    SecretInput(
                        userId = userId,
                        salt = oldSalt,
                        password = oldPasswrd,
                        config = config,
                    ).deriveKeys()
                // Both derivations happen up front. The old salt and password open the stored
                // secret, and the new ones re-encrypt it and later derive the lookup key.
                val newPasswordCrypto =
                    SecretInput(
                        userId = userId,
                        salt = newSalt,
                        password = newPassword,
                        config = config,
                    ).deriveKeys()
                val encryptedDeviceSecret = oldPasswordCrypto.localKey()

                // Now fetch device info using the password-derived key
                val deviceSecret = SecretsPreferences.loadSecret(keystore)
                // The deviceId argument is still the UUID parameter. From here on the name refers
                // to the derived KeyDeriver.
                val deviceId = KeyDeriver.helper.derive(
                    encryptedDeviceSecret.userId,
                    deviceId,
                    deviceSecret,
                    EncryptedCipher(encryptedDeviceSecret, 1),
                    encryptedDeviceSecret.config,
                )
                // migrate the secret
                val newEncryptedDeviceSecret = newPasswordCrypto.localKey().let {
                    withContext(
                        Dispatchers.IO,
                        ReadSecretContinuation(
                            EncryptedCipher(it, 0),
                            deviceId,
                        ),
                    )
                }

                // update user's secret
                keystore.edit(commit = true) {
                    // The store is rewritten before the dataset is checked. If the dataset step
                    // fails, the secret is already under the new salt and password, so a later
                    // call must pass those as the old ones.
                    putString(
                        "secrets_encrypted_device_secret",
                        Base64.getUrlEncoder().withoutPadding().encodeToString(newEncryptedDeviceSecret.toByteArray()),
                    )
                }

                // With a null repository, only the stored secret is migrated and the result is
                // Success(Unit).
                Result.Success(
                    if (null == datasetRepository) {
                        // No dataset to migrate
                        Result.Success(Unit)
                    } else {
                        // Check if the user has data to migrate
                        val userHasData = datasetRepository.deviceSecretExists()
                        // A failure from deviceSecretExists is returned as Failure. The stored secret stays
                        // re-encrypted either way.
                        when (userHasData) {
                            is Failure -> Failure(userHasData.exception)
                            is Success -> Result.flatten(
                                try {
                                    Result.Success(
                                        // Dont migrate dataset if the user has no data
                                        if (!userHasData.value) {
                                            // When the user has no data, no lookup key is derived
                                            // and pushDeviceSecret is not called.
                                            Result.Success(Unit)
                                        } else {
                                            // Derive the user's secret with the new password and the device key
                                            val userSecretKey = withContext(
                                                Dispatchers.IO,
                                                ReadSecretContinuation(
                                                    KeyStoreCipher(newPasswordCrypto.remoteKey(), 1),
                                                    deviceId,
                                                ),
                                            )
                                            // Find crate with the derived key
                                            datasetRepository.pushDeviceSecret(userSecretKey)
                                        },
                                    )
                                } catch (ex: Throwable) {
                                    when (ex) {
                                        is VirtualMachineError,
                                        is ThreadDeath,
                                        is InterruptedException,
                                        is LinkageError,
                                        -> throw ex

                                        else -> Result.Failure(ex)
                                    }
                                },
                            )
                        }
                    },
                )
            } catch (ex: Throwable) {
                when (ex) {
                    is VirtualMachineError,
                    is ThreadDeath,
                    is InterruptedException,
                    is LinkageError,
                    -> throw ex

                    else -> Result.Failure(ex)
                }
            },
        )
    }

    /**
     * Store the given device secret encrypted with the password-derived key.
     *
     * @param userId The user's ID
     * @param salt The salt used for password derivation
     * @param password The user's password
     * @param deviceId The device ID
     * @param deviceSecret The device secret (already generated by caller)
     * @param keystore The SharedPreferences store
     * @return Result containing the device key or an error
     */
    suspend fun storeDeviceSecret(
        userId: UUID,
        salt: String,
        password: CharArray,
        deviceId: UUID,
        deviceSecret: ByteString,
        keystore: SharedPreferences,
    ): Result<KeyDeriver> {
        return try {
            // This is the same flow as createDeviceSecret, but the caller supplies the secret. The
            // config is read once so that KeyDeriver and SecretInput derive under the same
            // settings.
            val config = SecretsPreferences.config(keystore)

            // Derive device key from provided secret
            val deviceKey =
                KeyDeriver(
                    userId = userId,
                    deviceId = deviceId,
                    deviceSecret = deviceSecret,
                    config = config,
                )

            // Derive password-based key for encryption
            val userSecretInput =
                SecretInput(
                    userId = userId,
                    salt = salt,
                    password = password,
                    config = config,
                )
            val encryptedDeviceSecret = userSecretInput.deriveKeys().localKey()

            // Encrypt device secret with password-derived key
            val encryptedSecret = encryptedDeviceSecret.let {
                withContext(
                    Dispatchers.IO,
                    ReadSecretContinuation(
                        EncryptedCipher(it, 0),
                        deviceKey,
                    ),
                )
            }

            // Store in SharedPreferences
            keystore.edit(commit = true) {
                putString(
                    "secrets_encrypted_device_secret",
                    Base64.getUrlEncoder().withoutPadding().encodeToString(encryptedSecret.toByteArray()),
                )
            }

            // The derived key is returned, not the encrypted bytes, so the caller can use it
            // without reading the store again.
            Result.Success(deviceKey)
        } catch (ex: Throwable) {
            when (ex) {
                is VirtualMachineError,
                is ThreadDeath,
                is InterruptedException,
                is LinkageError,
                -> throw ex

                else -> Result.Failure(ex)
            }
        }
    }

    // The crypto classes are Java: these give them the Kotlin names and named arguments used above.
    private fun KeyDeriver(userId: UUID, deviceId: UUID, deviceSecret: ByteString, config: Config) =
        crypto.KeyDeriver(userId, deviceId, deviceSecret, config)

    private fun SecretInput(userId: UUID, salt: String, password: CharArray, config: Config) =
        crypto.SecretInput(userId, salt, password, config)

    private fun SecretInput.deriveKeys() = toEncryptor()

    private fun EncryptionContext.localKey() = toEncryptedRecord()

    private fun EncryptionContext.remoteKey() = toKeyStoreRecord()

    private val EncryptedRecord.config get() = target

    private val KeyStoreRecord.config get() = target

    private fun ReadSecretContinuation(engine: Function1<*, *>, keys: crypto.KeyDeriver) =
        crypto.ReadSecretContinuation(engine, keys, null)

    /**
     * The device key of user and device: the stored secret decrypted with decrypt.
     */
    private suspend fun DerivationHelper.derive(
        user: UUID,
        device: UUID,
        secret: ByteString,
        decrypt: Function1<*, *>,
        config: Config,
    ): crypto.KeyDeriver =
        deriveWithContinuation(user, device, secret, decrypt, config) as crypto.KeyDeriver

    /**
     * Runs the (Java) secret continuation in context.
     */
    private suspend fun withContext(context: CoroutineContext, block: crypto.ReadSecretContinuation): ByteString =
        kotlinx.coroutines.withContext(context, block as suspend CoroutineScope.() -> ByteString)
}
