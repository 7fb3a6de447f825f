/*
 * Result of deriving keys for one file: the file path plus the IV and key bytes produced for it.
 * Equality and hashing cover all three fields, so two results match only for the same path and the
 * same bytes.
 */
package crypto;

import okio.ByteString;
import kotlin.jvm.internal.Intrinsics;



import java.nio.file.Path;

public final class FileKeys extends Secret {
    public final Path file;
    public final ByteString iv;
    public final ByteString key;

    public FileKeys(Path file, ByteString iv, ByteString key) {
        super();
        // Only file is checked for null. iv and key are stored as given, but hashCode dereferences
        // all three.
        Intrinsics.checkNotNullParameter(file, "file");

        this.file = file;
        this.iv = iv;
        this.key = key;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof FileKeys)) {
            return false;
        }

        FileKeys fileKeys = (FileKeys) other;
        if (!Intrinsics.areEqual(this.file, fileKeys.file)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.iv, fileKeys.iv)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.key, fileKeys.key)) {
            return false;
        } else {
            return true;
        }
    }

    public final int hashCode() {
        int result = this.file.hashCode();
        result = result * 31 + this.iv.hashCode();
        result = result * 31 + this.key.hashCode();
        return result;
    }
}
