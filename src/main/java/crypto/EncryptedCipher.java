package crypto;

import kotlin.jvm.functions.Function1;

import okio.Okio;
import okio.Source;

import java.security.GeneralSecurityException;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Function that applies an EncryptedRecord's AES-GCM key and nonce.
 */
public final class EncryptedCipher implements Function1 {
    public final int mode;
    public final EncryptedRecord record;

    public EncryptedCipher(EncryptedRecord record, int mode) {
        this.mode = mode;
        this.record = record;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result;
        switch (mode) {
            case 0:
            {
                Source input = (Source) obj;
                SecretKeySpec key = new SecretKeySpec(record.wrappedKey.toByteArray(), "AES");
                GCMParameterSpec gcmSpec = new GCMParameterSpec(128, record.nonce.toByteArray());
                result = Okio.cipherSource(input, EncryptedCipher.cipher(1, key, gcmSpec));
                break;
            }
            default:
            {
                Source input = (Source) obj;
                SecretKeySpec key = new SecretKeySpec(record.wrappedKey.toByteArray(), "AES");
                GCMParameterSpec gcmSpec = new GCMParameterSpec(128, record.nonce.toByteArray());
                result = Okio.cipherSource(input, EncryptedCipher.cipher(2, key, gcmSpec));
                break;
            }
        }
        return result;
    }

    /**
     * An AES/GCM cipher (128-bit tag) set up for mode (Cipher.ENCRYPT_MODE or DECRYPT_MODE).
     */
    static Cipher cipher(int mode, SecretKeySpec key, GCMParameterSpec spec) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(mode, key, spec);
            return cipher;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("AES/GCM cipher could not be initialised: " + e.getMessage(), e);
        }
    }
}
