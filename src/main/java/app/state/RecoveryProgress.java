package app.state;

import java.time.Instant;
import java.util.List;
import java.util.Objects;

/**
 * The state of one recovery operation: when it started, its entities, its failures and when it
 * completed (null while it runs).
 */
public final class RecoveryProgress {
    public final Instant started;
    public final RecoveryEntityProgress directory;
    public final List<String> failures;
    public final Instant completed;

    public RecoveryProgress(Instant started, RecoveryEntityProgress directory, List<String> failures, Instant completed) {
        this.started = started;
        this.directory = directory;
        this.failures = failures;
        this.completed = completed;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof RecoveryProgress)) return false;
        RecoveryProgress that = (RecoveryProgress) other;
        return started.equals(that.started) && directory.equals(that.directory) && failures.equals(that.failures)
                && Objects.equals(completed, that.completed);
    }

    @Override
    public int hashCode() {
        return Objects.hash(started, directory, failures, completed);
    }

    @Override
    public String toString() {
        return "RecoveryProgress(started=" + started + ", directory=" + directory + ", failures=" + failures + ", completed=" + completed + ")";
    }
}
