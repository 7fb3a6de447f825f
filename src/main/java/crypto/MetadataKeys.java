/*
 * IV and key pair derived for one metadata item, with no path attached. Equality and hashing cover
 * both byte strings, and hashCode needs both to be non-null.
 */
package crypto;

import okio.ByteString;
import kotlin.jvm.internal.Intrinsics;



public final class MetadataKeys extends Secret {
    public final ByteString iv;
    public final ByteString key;

    public MetadataKeys(ByteString iv, ByteString key) {
        this.iv = iv;
        this.key = key;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof MetadataKeys)) {
            return false;
        }

        MetadataKeys metadataKeys = (MetadataKeys) other;
        if (!Intrinsics.areEqual(this.iv, metadataKeys.iv)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.key, metadataKeys.key)) {
            return false;
        } else {
            return true;
        }
    }

    public final int hashCode() {
        int result = this.iv.hashCode();
        // iv hash times 31 plus key hash, the same chaining used by the other key holders.
        result = result * 31 + this.key.hashCode();
        return result;
    }
}
