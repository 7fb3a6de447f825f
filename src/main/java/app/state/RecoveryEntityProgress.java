/*
 * Holds the per-path bookkeeping of one recovery as an immutable record of six collections,
 * compared by content. Targets, pending counters and processed counters are separate maps keyed by
 * path. The collections are stored as given, without copying.
 */
package app.state;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The entities of one recovery operation: discovered entities, the targets and their counters
 * (pending and processed), entities without a match and the failures by path.
 */
public final class RecoveryEntityProgress {
    /**
     * discovered and unmatched are lists, so their order counts in equals, while the maps compare
     * by content only.
     */
    public final List<Path> discovered;
    public final Map<Path, app.sync3.TargetEntity> targets;
    public final Map<Path, PendingTargetParts> pendingTargets;
    public final Map<Path, ProcessedTargetParts> processedTargets;
    public final List<Path> unmatched;
    public final Map<Path, String> failures;

    public RecoveryEntityProgress(List<Path> discovered, Map<Path, app.sync3.TargetEntity> targets, Map<Path, PendingTargetParts> pendingTargets,
                          Map<Path, ProcessedTargetParts> processedTargets, List<Path> unmatched, Map<Path, String> failures) {
        this.discovered = discovered;
        this.targets = targets;
        this.pendingTargets = pendingTargets;
        this.processedTargets = processedTargets;
        this.unmatched = unmatched;
        this.failures = failures;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof RecoveryEntityProgress)) return false;
        RecoveryEntityProgress that = (RecoveryEntityProgress) other;
        // Every field of this is dereferenced, so all six must be non-null.
        return discovered.equals(that.discovered) && targets.equals(that.targets) && pendingTargets.equals(that.pendingTargets)
                && processedTargets.equals(that.processedTargets) && unmatched.equals(that.unmatched) && failures.equals(that.failures);
    }

    @Override
    public int hashCode() {
        // Uses the same six fields as equals, so equal records hash alike.
        return Objects.hash(discovered, targets, pendingTargets, processedTargets, unmatched, failures);
    }

    @Override
    public String toString() {
        return "RecoveryEntityProgress(discovered=" + discovered + ", targets=" + targets + ", pendingTargets=" + pendingTargets
                + ", processedTargets=" + processedTargets + ", unmatched=" + unmatched + ", failures=" + failures + ")";
    }
}
