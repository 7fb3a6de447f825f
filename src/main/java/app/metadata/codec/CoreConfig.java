/*
 * deriveKey turns a password and salt text into a fixed number of key bytes through the platform's
 * secret key factory and wraps them in an okio ByteString.
 */
package app.metadata.codec;

import java.security.GeneralSecurityException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import okio.ByteString;

/**
 * Base of the server core configurations, and the password-based key derivation of the app's
 * secrets (PBKDF2 with HMAC-SHA512).
 */
public abstract class CoreConfig {
    /**
     * Derives size bytes from the password and the salt text with the given number of iterations.
     */
    public static ByteString deriveKey(char[] password, String salt, int iterations, int size) {
        // The key length is given in bits, so size 32 asks for 256 bits and yields 32 bytes.
        PBEKeySpec spec = new PBEKeySpec(password, salt.getBytes(java.nio.charset.StandardCharsets.UTF_8), iterations, size * 8);
        try {
            return ByteString.of(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA512").generateSecret(spec).getEncoded());
        } catch (GeneralSecurityException e) {
            // A missing algorithm or a rejected spec becomes an unchecked exception that keeps its
            // cause.
            throw new IllegalStateException("Key derivation failed: " + e.getMessage(), e);
        } finally {
            spec.clearPassword();
        }
    }
}
