/*
 * Holds the per-path bookkeeping of one backup as an immutable record of eight collections,
 * compared by content. copy builds the next record by taking each collection either from the
 * arguments or from the old record, one bit of keep per field. The collections are stored as
 * given, without copying, so records made by copy share every kept collection with the old one.
 */
package app.state;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * The entities of one backup operation, as its events come in: enqueued, unmatched (rule entries
 * without a match), skipped and collected entities, the source entities, the counters of pending
 * entities, the processed entities and the failures by path.
 */
public final class BackupEntityProgress {
    public final Set<Path> enqueued;
    public final List<String> unmatched;
    public final Set<Path> skipped;
    public final Set<Path> collected;
    public final Map<Path, app.sync3.SourceEntity> sources;
    /**
     * Keyed by path; each entry counts the expected and done parts of one entity.
     */
    public final Map<Path, PendingSourceParts> pending;
    public final Map<Path, ProcessedSource> processed;
    public final Map<Path, String> failed;

    public BackupEntityProgress(Set<Path> enqueued, List<String> unmatched, Set<Path> skipped, Set<Path> collected,
                            Map<Path, app.sync3.SourceEntity> sources, Map<Path, PendingSourceParts> pending,
                            Map<Path, ProcessedSource> processed, Map<Path, String> failed) {
        this.enqueued = enqueued;
        this.unmatched = unmatched;
        this.skipped = skipped;
        this.collected = collected;
        this.sources = sources;
        this.pending = pending;
        this.processed = processed;
        this.failed = failed;
    }

    /**
     * A copy with the given values; each set bit of keep (bit 0 for enqueued ... bit 7 for failed)
     * keeps the listing's own value instead.
     */
    public static BackupEntityProgress copy(BackupEntityProgress listing, Set<Path> enqueued, List<String> unmatched, Set<Path> skipped,
                                        Set<Path> collected, Map<Path, app.sync3.SourceEntity> sources,
                                        Map<Path, PendingSourceParts> pending, Map<Path, ProcessedSource> processed,
                                        Map<Path, String> failed, int keep) {
        // keep 0 takes every argument and keep 255 reproduces the listing; for example, keep 5 (1
        // + 4) keeps enqueued and skipped and takes the other six from the arguments. Bits above
        // 128 have no effect.
        return new BackupEntityProgress(
                (keep & 1) != 0 ? listing.enqueued : enqueued,
                (keep & 2) != 0 ? listing.unmatched : unmatched,
                (keep & 4) != 0 ? listing.skipped : skipped,
                (keep & 8) != 0 ? listing.collected : collected,
                (keep & 16) != 0 ? listing.sources : sources,
                (keep & 32) != 0 ? listing.pending : pending,
                (keep & 64) != 0 ? listing.processed : processed,
                (keep & 128) != 0 ? listing.failed : failed);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BackupEntityProgress)) return false;
        BackupEntityProgress that = (BackupEntityProgress) other;
        // Each field of this is dereferenced, so every collection must be non-null; sets and maps
        // compare by content, and unmatched, a list, also by order.
        return enqueued.equals(that.enqueued) && unmatched.equals(that.unmatched) && skipped.equals(that.skipped)
                && collected.equals(that.collected) && sources.equals(that.sources) && pending.equals(that.pending)
                && processed.equals(that.processed) && failed.equals(that.failed);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields equals compares, so equal records hash alike.
        return Objects.hash(enqueued, unmatched, skipped, collected, sources, pending, processed, failed);
    }

    @Override
    public String toString() {
        return "BackupEntityProgress(enqueued=" + enqueued + ", unmatched=" + unmatched + ", skipped=" + skipped + ", collected=" + collected
                + ", sources=" + sources + ", pending=" + pending + ", processed=" + processed + ", failed=" + failed + ")";
    }
}
