/*
 * Wraps an okio Source so it is AES-GCM decrypted or encrypted with the key bytes and nonce from a
 * KeyStoreRecord. The int mode picks the direction once, at construction. Implementing Function1
 * lets the object be passed wherever a one-argument function is expected.
 */
package crypto;

import kotlin.jvm.functions.Function1;

import app.security.SecureStorageHelper;
import okio.Source;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Function that applies a KeyStoreRecord's AES-GCM key and nonce.
 */
public final class KeyStoreCipher implements Function1 {
    public final int mode;
    public final KeyStoreRecord record;

    public KeyStoreCipher(KeyStoreRecord record, int mode) {
        this.mode = mode;
        this.record = record;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result;
        // Only mode 0 decrypts; every other value, such as 1 or -1, reaches default and encrypts.
        switch (mode) {
            case 0:
            {
                // The argument must be a Source, or the cast throws ClassCastException.
                Source input = (Source) obj;
                // The record's wrappedKey bytes are used directly as the AES key; SecretKeySpec
                // throws IllegalArgumentException for empty bytes.
                SecretKeySpec key = new SecretKeySpec(record.wrappedKey.toByteArray(), "AES");
                // 128 is the GCM authentication tag length in bits, and the record's nonce is the
                // IV.
                GCMParameterSpec gcmSpec = new GCMParameterSpec(128, record.nonce.toByteArray());
                result = SecureStorageHelper.cipherSource(input, Cipher.DECRYPT_MODE, key, gcmSpec);
                break;
            }
            default:
            {
                Source input = (Source) obj;
                SecretKeySpec key = new SecretKeySpec(record.wrappedKey.toByteArray(), "AES");
                GCMParameterSpec gcmSpec = new GCMParameterSpec(128, record.nonce.toByteArray());
                result = SecureStorageHelper.cipherSource(input, Cipher.ENCRYPT_MODE, key, gcmSpec);
                break;
            }
        }
        return result;
    }
}
