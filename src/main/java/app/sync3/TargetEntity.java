/*
 * Pairs an entity's recorded metadata with a RecoveryDestination and works out the path it should
 * be written to. The constructor validates inputs, wraps two TargetEntityCheck objects (index 0
 * and 1) in LazyValue fields, then derives existingPath from the required existing metadata and
 * targetPath from the destination kind. Unlike SourceEntity, existing metadata is required and
 * current metadata may be null. Equality and hashing cover path, destination and both metadata,
 * not the derived paths or lazy fields.
 */
package app.sync3;

import java.nio.file.Path;

import app.network.internal.RecoveryDestination;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import app.sync3.LazyValue;

public final class TargetEntity {

    public final Path sourcePath;
    public final RecoveryDestination destination;
    public final EntityAttributes existingMetadata;
    public final EntityAttributes currentMetadata;
    public final LazyValue<Boolean> needsCreate;
    public final LazyValue<Boolean> needsUpdate;
    public final Path existingPath;
    public final Path targetPath;

    public TargetEntity(Path path,
                        RecoveryDestination destination,
                        EntityAttributes existingMetadata,
                        EntityAttributes currentMetadata) {
        super();

        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(destination, "destination");
        Intrinsics.checkNotNullParameter(existingMetadata, "existingMetadata");

        this.sourcePath = path;
        this.destination = destination;
        this.existingMetadata = existingMetadata;
        this.currentMetadata = currentMetadata;

        // Same exact-class rule as SourceEntity, with the null check on current metadata since
        // that is the optional side here.
        if (currentMetadata != null && !currentMetadata.getClass().equals(existingMetadata.getClass())) {
            Path currentPath = currentMetadata.getPath();
            Path existingPath = existingMetadata.getPath();
            String message = "Mismatched current metadata for [" + currentPath + "] and existing metadata for [" + existingPath + "]";
            throw new IllegalArgumentException(message);
        }

        this.needsCreate = new LazyValue(new TargetEntityCheck(this, 0));
        this.needsUpdate = new LazyValue(new TargetEntityCheck(this, 1));

        // Both derived paths come from the existing metadata's own path, not from the sourcePath
        // argument.
        Path existingPath = existingMetadata.getPath();
        this.existingPath = existingPath;
        Path target = existingPath;

        // SkipDestination leaves the entity in place, so the target equals the existing path.
        if (destination instanceof SkipDestination) {
            this.targetPath = existingPath;
        } else if (destination instanceof Directory) {
            Directory directory = (Directory) destination;
            Path directoryPath = directory.path;
            // Strips the root "/" of existingPath's own file system and re-roots the rest: with
            // directory "destination", "/file/to/delete.txt" becomes
            // "destination/file/to/delete.txt". This expects existingPath to be absolute, as
            // relativize rejects mixing rooted and unrooted paths.
            if (directory.keepDefaultStructure) {
                target = directoryPath.resolve(existingPath.getFileSystem().getPath("/").relativize(existingPath));
            } else {
                // Keeps only the last name element, "/file/to/delete.txt" becoming
                // "destination/delete.txt", so same-named files from different folders get the
                // same targetPath.
                target = directoryPath.resolve(existingPath.getFileName());
            }
            Intrinsics.checkNotNull(target);

            this.targetPath = target;
        } else {
            // Any other RecoveryDestination subtype is rejected, so targetPath is only set for
            // these two kinds.
            throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof TargetEntity)) {
            return false;
        }

        TargetEntity targetEntity = (TargetEntity) other;

        Path otherPath = targetEntity.sourcePath;
        if (!Intrinsics.areEqual(this.sourcePath, otherPath)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.destination, targetEntity.destination)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.existingMetadata, targetEntity.existingMetadata)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.currentMetadata, targetEntity.currentMetadata)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = this.sourcePath.hashCode() * 31;
        int destinationHash = this.destination.hashCode();
        int existingHash = this.existingMetadata.hashCode();
        int currentHash = this.currentMetadata == null ? 0 : this.currentMetadata.hashCode();

        // Same 31-multiplier chain as SourceEntity with destination added; a null current metadata
        // hashes as 0.
        return ((result + destinationHash) * 31 + existingHash) * 31 + currentHash;
    }

    @Override
    public String toString() {
        return "TargetEntity(path=" + this.sourcePath + ", destination=" + this.destination + ", existingMetadata=" + this.existingMetadata + ", currentMetadata=" + this.currentMetadata + ")";
    }
}
