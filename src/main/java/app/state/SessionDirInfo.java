package app.state;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The entities of one recovery operation: discovered entities, the targets and their counters
 * (pending and processed), entities without a match and the failures by path.
 */
public final class SessionDirInfo {
    public final List<Path> discovered;
    public final Map<Path, app.sync3.TargetEntity> targets;
    public final Map<Path, SessionCounterInfo> pendingTargets;
    public final Map<Path, SessionFileMeta> processedTargets;
    public final List<Path> unmatched;
    public final Map<Path, String> failures;

    public SessionDirInfo(List<Path> discovered, Map<Path, app.sync3.TargetEntity> targets, Map<Path, SessionCounterInfo> pendingTargets,
                          Map<Path, SessionFileMeta> processedTargets, List<Path> unmatched, Map<Path, String> failures) {
        this.discovered = discovered;
        this.targets = targets;
        this.pendingTargets = pendingTargets;
        this.processedTargets = processedTargets;
        this.unmatched = unmatched;
        this.failures = failures;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SessionDirInfo)) return false;
        SessionDirInfo that = (SessionDirInfo) other;
        return discovered.equals(that.discovered) && targets.equals(that.targets) && pendingTargets.equals(that.pendingTargets)
                && processedTargets.equals(that.processedTargets) && unmatched.equals(that.unmatched) && failures.equals(that.failures);
    }

    @Override
    public int hashCode() {
        return Objects.hash(discovered, targets, pendingTargets, processedTargets, unmatched, failures);
    }

    @Override
    public String toString() {
        return "SessionDirInfo(discovered=" + discovered + ", targets=" + targets + ", pendingTargets=" + pendingTargets
                + ", processedTargets=" + processedTargets + ", unmatched=" + unmatched + ", failures=" + failures + ")";
    }
}
