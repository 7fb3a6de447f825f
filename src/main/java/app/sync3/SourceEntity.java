/*
 * Holds one source entry: its path, the metadata recorded for it earlier (may be null) and its
 * current metadata (required). The constructor rejects metadata of differing runtime classes, then
 * attaches two LazyValue fields, each built around a SourceEntityCheck given this entity and index
 * 0 or 1. Equality, hashing and the text form use only the path and both metadata values.
 */
package app.sync3;

import java.nio.file.Path;

import kotlin.jvm.internal.Intrinsics;
import app.sync3.LazyValue;

public final class SourceEntity {

    public final Path sourcePath;
    public final EntityAttributes existingMetadata;
    public final EntityAttributes currentMetadata;

    public final LazyValue<Boolean> existingChanged;
    public final LazyValue<Boolean> currentChanged;

    public SourceEntity(Path path,
                        EntityAttributes existingMetadata,
                        EntityAttributes currentMetadata) {
        super();

        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(currentMetadata, "currentMetadata");

        this.sourcePath = path;
        this.existingMetadata = existingMetadata;
        this.currentMetadata = currentMetadata;

        // Only when both metadata are present must they share an exact runtime class; a subclass
        // still fails, since getClass is compared with equals rather than instanceof.
        if (existingMetadata != null && !existingMetadata.getClass().equals(currentMetadata.getClass())) {
            Path currentPath = currentMetadata.getPath();
            Path existingPath = existingMetadata.getPath();
            String message = "Mismatched current metadata for [" + currentPath + "] and existing metadata for [" + existingPath + "]";
            throw new IllegalArgumentException(message);
        }

        // Built after every field is assigned and validation has passed, so a rejected pair never
        // gets checks.
        this.existingChanged = new LazyValue(new SourceEntityCheck(this, 0));
        this.currentChanged = new LazyValue(new SourceEntityCheck(this, 1));
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof SourceEntity)) {
            return false;
        }

        SourceEntity sourceEntity = (SourceEntity) other;

        Path otherPath = sourceEntity.sourcePath;
        if (!Intrinsics.areEqual(this.sourcePath, otherPath)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.existingMetadata, sourceEntity.existingMetadata)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.currentMetadata, sourceEntity.currentMetadata)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = this.sourcePath.hashCode() * 31;
        EntityAttributes existingMetadata = this.existingMetadata;
        // A null existing metadata hashes as 0; e.g. path hash 2, existing null, current hash 5
        // gives (2*31 + 0)*31 + 5 = 1927.
        int partial = (result + (existingMetadata == null ? 0 : existingMetadata.hashCode())) * 31;
        return this.currentMetadata.hashCode() + partial;
    }

    @Override
    public String toString() {
        return "SourceEntity(path=" + this.sourcePath + ", existingMetadata=" + this.existingMetadata + ", currentMetadata=" + this.currentMetadata + ")";
    }
}
