/*
 * Value holder for encryption key derivation settings: secret length, iteration count and salt
 * prefix. The constructor rejects weak values before the instance can be used. equals compares the
 * three fields in turn, and hashCode mixes them in the same order.
 */
package crypto;

import hashing.IntHashCodes;

import kotlin.jvm.internal.Intrinsics;




public final class EncryptionKeyDerivationConfig {
    public final int secretSize;
    public final int iterations;
    public final String saltPrefix;

    public EncryptionKeyDerivationConfig(int secretSize, int iterations, String saltPrefix) {
        this.secretSize = secretSize;
        this.iterations = iterations;
        this.saltPrefix = saltPrefix;

        // The secret size is checked before the iteration count. So (8, 50000, "s") reports only
        // the secret error, while (16, 99999, "s") reports the iterations error. 16 and 100000 are
        // the smallest values accepted.
        if (secretSize < 16) {
            throw new IllegalArgumentException("secret must not be smaller than 16 bytes");
        } else if (iterations < 100000) {
            throw new IllegalArgumentException("iterations must not be fewer than 100k");
        }
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof EncryptionKeyDerivationConfig)) {
            return false;
        }

        EncryptionKeyDerivationConfig encryptionKeyDerivationConfig = (EncryptionKeyDerivationConfig) other;
        if (this.secretSize != encryptionKeyDerivationConfig.secretSize) {
            return false;
        }

        if (this.iterations != encryptionKeyDerivationConfig.iterations) {
            return false;
        }

        if (!Intrinsics.areEqual(this.saltPrefix, encryptionKeyDerivationConfig.saltPrefix)) {
            return false;
        } else {
            return true;
        }
    }

    public final int hashCode() {
        // Integer.hashCode returns the value itself, so a secretSize of 32 becomes 32*31 = 992
        // before combineIntHash mixes in iterations. saltPrefix is then dereferenced, so it must
        // not be null.
        int result = Integer.hashCode(this.secretSize) * 31;
        result = IntHashCodes.combineIntHash(this.iterations, result, 31);
        return this.saltPrefix.hashCode() + result;
    }

    public final String toString() {
        return new StringBuilder("EncryptionKeyDerivationConfig(secretSize=").append(this.secretSize).append(", iterations=")
                .append(this.iterations).append(", saltPrefix=").append(this.saltPrefix).append(")").toString();
    }
}
