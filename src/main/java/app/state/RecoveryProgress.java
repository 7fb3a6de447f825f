/*
 * Holds one recovery operation's start time, entity bookkeeping, failures and completion time as
 * an immutable value compared by content.
 */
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
    public final RecoveryEntityProgress entities;
    public final List<String> failures;
    public final Instant completed;

    public RecoveryProgress(Instant started, RecoveryEntityProgress entities, List<String> failures, Instant completed) {
        this.started = started;
        this.entities = entities;
        this.failures = failures;
        this.completed = completed;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof RecoveryProgress)) return false;
        RecoveryProgress that = (RecoveryProgress) other;
        // started, entities and failures are dereferenced on this and must be non-null; only
        // completed is compared null-aware, so two running operations can be equal.
        return started.equals(that.started) && entities.equals(that.entities) && failures.equals(that.failures)
                && Objects.equals(completed, that.completed);
    }

    @Override
    public int hashCode() {
        return Objects.hash(started, entities, failures, completed);
    }

    @Override
    public String toString() {
        return "RecoveryProgress(started=" + started + ", entities=" + entities + ", failures=" + failures + ", completed=" + completed + ")";
    }
}
