/*
 * Top-level crypto settings that pair the key derivation settings with the encryption settings.
 * Equality and hashing pass down to the two parts, so two configs match only when both parts match
 * field by field.
 */
package crypto;

import kotlin.jvm.internal.Intrinsics;


public final class Config {
    public final DerivationConfig derivation;
    public final EncryptionConfig encryption;

    public Config(DerivationConfig derivation, EncryptionConfig encryption) {
        this.derivation = derivation;
        this.encryption = encryption;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof Config)) {
            return false;
        }

        Config config = (Config) other;
        if (!Intrinsics.areEqual(this.derivation, config.derivation)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.encryption, config.encryption)) {
            return false;
        } else {
            return true;
        }
    }

    public final int hashCode() {
        int result = this.derivation.hashCode();
        // Standard 31-chaining: the derivation hash times 31, plus the encryption hash. Both
        // fields are dereferenced, so neither may be null.
        return result * 31 + this.encryption.hashCode();
    }

    public final String toString() {
        return "Config(derivation=" + this.derivation + ", encryption=" + this.encryption + ")";
    }
}
