package crypto;

import app.network.internal.AttributeResolver;
import u4.A_2;

import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Function that applies a KeyStoreRecord's AES-GCM key and nonce.
 */
public final class KeyStoreCipher implements H2.b_2 {
    public final int mode;
    public final KeyStoreRecord record;

    public KeyStoreCipher(KeyStoreRecord record, int mode) {
        this.mode = mode;
        this.record = record;
    }

    @Override
    public final Object v(Object obj) {
        Object result;
        switch (mode) {
            case 0:
            {
                A_2 input = (A_2) obj;
                SecretKeySpec key = new SecretKeySpec(record.wrappedKey.j(), "AES");
                GCMParameterSpec gcmSpec = new GCMParameterSpec(128, record.nonce.j());
                result = AttributeResolver.withCipher(input, 2, key, gcmSpec);
                break;
            }
            default:
            {
                A_2 input = (A_2) obj;
                SecretKeySpec key = new SecretKeySpec(record.wrappedKey.j(), "AES");
                GCMParameterSpec gcmSpec = new GCMParameterSpec(128, record.nonce.j());
                result = AttributeResolver.withCipher(input, 1, key, gcmSpec);
                break;
            }
        }
        return result;
    }
}
