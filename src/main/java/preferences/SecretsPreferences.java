/*
 * Reads the secret derivation and encryption settings and the encrypted device secret from
 * SharedPreferences under fixed keys. config assembles a Config from nested derivation and
 * encryption parts, each built from int, boolean or string entries. loadSecret turns one string
 * entry into bytes. Both go through required for string entries, so a missing string key fails
 * with an IllegalStateException that names the key.
 */
package preferences;

import android.content.SharedPreferences;
import crypto.AuthenticationKeyConfig;
import crypto.Config;
import crypto.DerivationConfig;
import crypto.EncryptionConfig;
import crypto.EncryptionKeyDerivationConfig;
import crypto.EncryptionSecretConfig;
import java.util.Base64;
import okio.ByteString;

/**
 * The secrets settings of this device as kept in its preferences (from its bootstrap parameters),
 * and its stored, encrypted device secret.
 */
public final class SecretsPreferences {
    /**
     * The values must be stored under exactly these keys; a renamed key leaves config or
     * loadSecret reading the default or failing.
     */
    public static final String ENCRYPTION_SECRET_SIZE = "secrets_derivation_encryption_secret_size";
    public static final String ENCRYPTION_ITERATIONS = "secrets_derivation_encryption_iterations";
    public static final String ENCRYPTION_SALT_PREFIX = "secrets_derivation_encryption_salt_prefix";
    public static final String AUTHENTICATION_ENABLED = "secrets_derivation_authentication_enabled";
    public static final String AUTHENTICATION_SECRET_SIZE = "secrets_derivation_authentication_secret_size";
    public static final String AUTHENTICATION_ITERATIONS = "secrets_derivation_authentication_iterations";
    public static final String AUTHENTICATION_SALT_PREFIX = "secrets_derivation_authentication_salt_prefix";
    public static final String FILE_KEY_SIZE = "secrets_encryption_file_key_size";
    public static final String METADATA_KEY_SIZE = "secrets_encryption_metadata_key_size";
    public static final String DEVICE_SECRET_KEY_SIZE = "secrets_encryption_device_secret_key_size";
    public static final String ENCRYPTED_DEVICE_SECRET = "secrets_encrypted_device_secret";

    /**
     * Not instantiable: only the static helpers are meant to be used.
     */
    private SecretsPreferences() {
    }

    /**
     * The stored settings; a missing or invalid setting throws (the config checks sizes and
     * iterations).
     */
    public static Config config(SharedPreferences preferences) {
        // Missing int entries read as 0 and the missing boolean as false, so here only the two
        // salt prefixes fail when absent, and a 0 size or count reaches the config objects as it
        // is.
        return new Config(
                new DerivationConfig(
                        new EncryptionKeyDerivationConfig(preferences.getInt(ENCRYPTION_SECRET_SIZE, 0),
                                preferences.getInt(ENCRYPTION_ITERATIONS, 0), required(preferences, ENCRYPTION_SALT_PREFIX)),
                        new AuthenticationKeyConfig(preferences.getBoolean(AUTHENTICATION_ENABLED, false),
                                preferences.getInt(AUTHENTICATION_SECRET_SIZE, 0), preferences.getInt(AUTHENTICATION_ITERATIONS, 0),
                                required(preferences, AUTHENTICATION_SALT_PREFIX))),
                new EncryptionConfig(new EncryptionSecretConfig(preferences.getInt(FILE_KEY_SIZE, 0)),
                        new EncryptionSecretConfig(preferences.getInt(METADATA_KEY_SIZE, 0)),
                        new EncryptionSecretConfig(preferences.getInt(DEVICE_SECRET_KEY_SIZE, 0))));
    }

    /**
     * The encrypted device secret (base64url without padding in the preferences).
     */
    public static ByteString loadSecret(SharedPreferences preferences) {
        // The URL decoder accepts the input with or without padding and throws
        // IllegalArgumentException on characters outside the URL-safe alphabet.
        return ByteString.of(Base64.getUrlDecoder().decode(required(preferences, ENCRYPTED_DEVICE_SECRET)));
    }

    private static String required(SharedPreferences preferences, String key) {
        // A null default marks the key as absent; getString also throws ClassCastException when
        // the key holds a value that is not a string.
        String value = preferences.getString(key, null);
        if (value == null) {
            throw new IllegalStateException("Expected [" + key + "] in preferences but none was found");
        }
        return value;
    }
}
