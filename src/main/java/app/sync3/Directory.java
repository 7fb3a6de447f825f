package app.sync3;

import java.nio.file.Path;

import app.network.internal.RecoveryDestination;
import kotlin.jvm.internal.Intrinsics;

/**
 * Represents a directory [RecoveryDestination] to write the entity.
 *
 * @param path The parent directory to write the entity into.
 * @param keepDefaultStructure Write the entity in the directory with keeping
 * the original file path or the most relative path.
 *
 * E.g., for a directory "destination":
 *
 * keepDefaultStructure = true, then:
 *
 * "/file/to/delete.txt" -> "destination/file/to/delete.txt"
 *
 * keepDefaultStructure = false, then:
 *
 * "/file/to/delete.txt" -> "destination/delete.txt"
 */
public final class Directory extends RecoveryDestination {

    public final Path path;
    public final boolean keepDefaultStructure;

    /**
     * The path is not null-checked here, but hashCode and toString read it, so it must be non-null
     * for hashing.
     */
    public Directory(Path path, boolean keepDefaultStructure) {
        this.path = path;
        this.keepDefaultStructure = keepDefaultStructure;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Directory)) {
            return false;
        }

        Directory directory = (Directory) other;

        Path otherPath = directory.path;
        if (!Intrinsics.areEqual(this.path, otherPath)) {
            return false;
        }
        if (this.keepDefaultStructure != directory.keepDefaultStructure) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: a path hash h with keepDefaultStructure true gives h * 31 + 1231, and with
        // false gives h * 31 + 1237.
        int result = this.path.hashCode() * 31;
        return Boolean.hashCode(this.keepDefaultStructure) + result;
    }

    @Override
    public String toString() {
        return "Directory(path=" + this.path + ", keepDefaultStructure=" + this.keepDefaultStructure + ")";
    }

}
