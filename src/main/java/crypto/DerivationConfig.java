/*
 * Groups the settings for deriving the encryption key and those for the authentication key. Each
 * part has already been checked by its own constructor. equals and hashCode combine the two parts
 * in the order they are declared.
 */
package crypto;

import kotlin.jvm.internal.Intrinsics;


public final class DerivationConfig {
    public final EncryptionKeyDerivationConfig encryption;
    public final AuthenticationKeyConfig authentication;

    public DerivationConfig(EncryptionKeyDerivationConfig encryption, AuthenticationKeyConfig authentication) {
        this.encryption = encryption;
        this.authentication = authentication;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof DerivationConfig)) {
            return false;
        }

        DerivationConfig derivationConfig = (DerivationConfig) other;
        if (!Intrinsics.areEqual(this.encryption, derivationConfig.encryption)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.authentication, derivationConfig.authentication)) {
            return false;
        } else {
            return true;
        }
    }

    public final int hashCode() {
        int result = this.encryption.hashCode();
        // Order matters here. Parts hashing to 1 and 2 give 1*31+2 = 33, but the same parts
        // swapped give 2*31+1 = 63. Both parts are dereferenced, so neither may be null.
        result = result * 31 + this.authentication.hashCode();
        return result;
    }

    public final String toString() {
        return "DerivationConfig(encryption=" + this.encryption + ", authentication=" + this.authentication + ")";
    }
}
