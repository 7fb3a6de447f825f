package app.sync3;

import kotlin.jvm.functions.Function0;

/**
 * Lazy checks of a [SourceEntity]: mode 0 tells whether anything changed since the existing
 * metadata, any other mode whether the content changed (and so must be uploaded).
 */
public final class SourceEntityCheck implements Function0 {
    public final SourceEntity owner;
    public final int mode;

    public SourceEntityCheck(SourceEntity owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        FileTimestamps existing = this.owner.existingMetadata;
        FileTimestamps current = this.owner.currentMetadata;
        if (existing == null) {
            return this.mode == 0 || current instanceof SizedMetadata;
        }
        if (this.mode == 0) {
            return existing.differsFrom(current);
        }
        return current instanceof SizedMetadata && (!(existing instanceof SizedMetadata)
                || ((SizedMetadata) existing).size != ((SizedMetadata) current).size
                || !((SizedMetadata) existing).checksum.equals(((SizedMetadata) current).checksum));
    }
}
