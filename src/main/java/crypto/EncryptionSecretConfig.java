/*
 * Size settings for one symmetric secret: a key length of at least 16 bytes, set per instance, and
 * a fixed 12-byte IV shared by every instance.
 */
package crypto;


public final class EncryptionSecretConfig {
    public final int keySize;

    public static final int ivSize = 12;

    public EncryptionSecretConfig(int keySize) {
        this.keySize = keySize;

        if (keySize < 16) {
            throw new IllegalArgumentException("key must not be smaller than 16 bytes");
        }
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Only keySize is compared, because ivSize is the same constant for every instance.
            return other instanceof EncryptionSecretConfig && this.keySize == ((EncryptionSecretConfig) other).keySize;
        }
    }

    public final int hashCode() {
        int result = Integer.hashCode(this.keySize);
        // The constant is still mixed in, so a keySize of 32 hashes to 32*31+12 = 1004.
        result = result * 31 + Integer.hashCode(ivSize);
        return result;
    }

    public final String toString() {
        return new StringBuilder("EncryptionSecretConfig(keySize=").append(this.keySize).append(", ivSize=12)").toString();
    }
}
