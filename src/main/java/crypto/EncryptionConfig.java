/*
 * Holds one EncryptionSecretConfig each for file content, metadata and the device secret.
 * KeyDeriver reads the file and metadata key sizes from here through Config.encryption. Equality
 * compares the three parts in order, and hashCode chains them the same way.
 */
package crypto;

import kotlin.jvm.internal.Intrinsics;


public final class EncryptionConfig {
    public final EncryptionSecretConfig file;
    public final EncryptionSecretConfig metadata;
    public final EncryptionSecretConfig deviceSecret;

    public EncryptionConfig(EncryptionSecretConfig file, EncryptionSecretConfig metadata, EncryptionSecretConfig deviceSecret) {
        this.file = file;
        this.metadata = metadata;
        this.deviceSecret = deviceSecret;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof EncryptionConfig)) {
            return false;
        }

        EncryptionConfig encryptionConfig = (EncryptionConfig) other;
        if (!Intrinsics.areEqual(this.file, encryptionConfig.file)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.metadata, encryptionConfig.metadata)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.deviceSecret, encryptionConfig.deviceSecret)) {
            return false;
        } else {
            return true;
        }
    }

    public final int hashCode() {
        int result = this.file.hashCode();
        result = result * 31 + this.metadata.hashCode();
        // Computed as ((file*31)+metadata)*31+deviceSecret. With key sizes 16, 16 and 32, the
        // parts hash to 508, 508 and 1004. That gives 508*31+508 = 16256, then 16256*31+1004 =
        // 504940.
        result = result * 31 + this.deviceSecret.hashCode();
        return result;
    }

    public final String toString() {
        return "EncryptionConfig(file=" + this.file + ", metadata=" + this.metadata + ", deviceSecret=" + this.deviceSecret + ")";
    }
}
