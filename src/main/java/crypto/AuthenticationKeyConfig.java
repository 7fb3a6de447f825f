/*
 * Value holder for authentication key derivation settings that rejects small secrets and low
 * iteration counts when it is built. equals compares all four fields one by one and stops at the
 * first difference. hashCode mixes the same four fields in the same order, so equal instances hash
 * alike.
 */
package crypto;

import hashing.IntHashCodes;

import kotlin.jvm.internal.Intrinsics;



public final class AuthenticationKeyConfig {
    public final boolean enabled;
    public final int secretSize;
    public final int iterations;
    public final String saltPrefix;

    public AuthenticationKeyConfig(boolean enabled, int secretSize, int iterations, String saltPrefix) {
        this.enabled = enabled;
        this.secretSize = secretSize;
        this.iterations = iterations;
        this.saltPrefix = saltPrefix;

        // The fields are assigned before the checks, but a throw means no instance is returned.
        // The secret check runs first: new AuthenticationKeyConfig(true, 8, 50000, "s") fails with
        // the secret message, not the iterations one.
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

        if (!(other instanceof AuthenticationKeyConfig)) {
            return false;
        }

        AuthenticationKeyConfig authenticationKeyConfig = (AuthenticationKeyConfig) other;
        if (this.enabled != authenticationKeyConfig.enabled) {
            return false;
        }

        if (this.secretSize != authenticationKeyConfig.secretSize) {
            return false;
        }

        if (this.iterations != authenticationKeyConfig.iterations) {
            return false;
        }

        if (!Intrinsics.areEqual(this.saltPrefix, authenticationKeyConfig.saltPrefix)) {
            return false;
        } else {
            return true;
        }
    }

    public final int hashCode() {
        // Starts from Boolean.hashCode, 1231 for true and 1237 for false, times 31, then folds in
        // secretSize and iterations through IntHashCodes.combineIntHash.
        int result = Boolean.hashCode(this.enabled) * 31;
        result = IntHashCodes.combineIntHash(this.secretSize, result, 31);
        result = IntHashCodes.combineIntHash(this.iterations, result, 31);
        // saltPrefix is dereferenced here, so hashCode needs it non-null, while equals compares it
        // with the null-tolerant Intrinsics.areEqual.
        return this.saltPrefix.hashCode() + result;
    }

    public final String toString() {
        return "AuthenticationKeyDerivationConfig(enabled=" + this.enabled + ", secretSize=" + this.secretSize + ", iterations=" + this.iterations + ", saltPrefix=" + this.saltPrefix + ")";
    }
}
