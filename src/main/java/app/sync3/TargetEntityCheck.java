/*
 * Computes, when invoked, one of two boxed yes-or-no answers about its owner's existing and
 * current metadata, chosen by mode.
 */
package app.sync3;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lazy computations of a [TargetEntity]: mode 0 tells whether the entity needs to be created,
 * any other mode whether its sized metadata changed.
 */
public final class TargetEntityCheck implements Function0 {

    public final int mode;
    public final TargetEntity owner;

    public TargetEntityCheck(TargetEntity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * The constructor guarantees current metadata is null or the same class as existing metadata.
     * So a null current counts as "create" in mode 0 and as "changed" in sized mode.
     */
    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                EntityAttributes currentMetadata = this.owner.currentMetadata;
                // A null current answers yes before existingMetadata is read.
                if (currentMetadata == null) {
                    return (Boolean.valueOf(true));
                }

                // existingMetadata must be set here, because a null one throws a
                // NullPointerException.
                return (Boolean.valueOf(this.owner.existingMetadata.differsFrom(currentMetadata)));
            }
            default: {
                EntityAttributes existingMetadata = this.owner.existingMetadata;
                boolean changed;
                // Example: existing size 10 with checksum c, and current size 10 with an equal
                // checksum, gives false. Any size or checksum difference gives true.
                if (existingMetadata instanceof FileAttributes) {
                    EntityAttributes currentMetadata = this.owner.currentMetadata;
                    // Intrinsics.areEqual compares the BigInteger checksums by value and accepts
                    // null. A current that is null or a directory fails the instanceof test and
                    // counts as changed.
                    if (currentMetadata instanceof FileAttributes
                            && ((FileAttributes) existingMetadata).size == ((FileAttributes) currentMetadata).size
                            && Intrinsics.areEqual(((FileAttributes) existingMetadata).checksum, ((FileAttributes) currentMetadata).checksum)) {
                        changed = false;
                    } else {
                        changed = true;
                    }
                } else if (!(existingMetadata instanceof DirectoryAttributes)) {
                    // Since EntityAttributes is sealed to files and directories, this branch is
                    // reached only when existingMetadata is null.
                    throw new NoWhenBranchMatchedException();
                } else {
                    // A directory has no sized metadata, so it never counts as changed here,
                    // whatever current is.
                    changed = false;
                }

                return changed;
            }
        }
    }

}
