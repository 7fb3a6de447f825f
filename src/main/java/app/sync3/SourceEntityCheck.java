/*
 * Computes, when invoked, one of two boxed yes-or-no answers about its owner's existing and
 * current metadata, chosen by mode.
 */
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
        EntityAttributes existing = this.owner.existingMetadata;
        EntityAttributes current = this.owner.currentMetadata;
        // With no existing metadata, mode 0 always answers yes, and the content check answers yes
        // only for a file, since a directory has no content to upload.
        if (existing == null) {
            return this.mode == 0 || current instanceof FileAttributes;
        }
        if (this.mode == 0) {
            return existing.differsFrom(current);
        }
        // Example: an existing directory and a current file give true, while two files of size 10
        // with equal checksums give false.
        return current instanceof FileAttributes && (!(existing instanceof FileAttributes)
                || ((FileAttributes) existing).size != ((FileAttributes) current).size
                || !((FileAttributes) existing).checksum.equals(((FileAttributes) current).checksum));
    }
}
