/*
 * Records one backup operation's progress as an immutable value: identity and start time, entity
 * bookkeeping, two metadata timestamps, failures and completion time. copy advances it by
 * replacing some of the last five fields, always keeping operation, id and started. As a
 * StatusEntry, it exposes its start time as its timestamp.
 */
package app.state;

import java.time.Instant;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * The state of one backup operation (of the dataset definition id), kept while it runs and
 * persisted so that it can be shown and resumed.
 */
public final class BackupState implements app.status.StatusEntry {
    public final UUID operation;
    public final UUID id;
    public final Instant started;
    public final BackupEntityProgress entities;
    /**
     * metadataCollected, metadataPushed and completed may be null; equals compares them
     * null-aware.
     */
    public final Instant metadataCollected;
    public final Instant metadataPushed;
    public final List<String> failures;
    public final Instant completed;

    public BackupState(UUID operation, UUID id, Instant started, BackupEntityProgress entities, Instant metadataCollected,
                       Instant metadataPushed, List<String> failures, Instant completed) {
        this.operation = operation;
        this.id = id;
        this.started = started;
        this.entities = entities;
        this.metadataCollected = metadataCollected;
        this.metadataPushed = metadataPushed;
        this.failures = failures;
        this.completed = completed;
    }

    /**
     * A copy with the given values; each set bit of keep (bit 3 for entities ... bit 7 for
     * completed) keeps the state's own value instead.
     */
    public static BackupState copy(BackupState state, BackupEntityProgress entities, Instant metadataCollected, Instant metadataPushed,
                                   List<String> failures, Instant completed, int keep) {
        // Bits 1, 2 and 4 have no effect. Example: keep 72 (8 + 64) keeps entities and failures
        // and takes metadataCollected, metadataPushed and completed from the arguments.
        return new BackupState(state.operation, state.id, state.started,
                (keep & 8) != 0 ? state.entities : entities,
                (keep & 16) != 0 ? state.metadataCollected : metadataCollected,
                (keep & 32) != 0 ? state.metadataPushed : metadataPushed,
                (keep & 64) != 0 ? state.failures : failures,
                (keep & 128) != 0 ? state.completed : completed);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BackupState)) return false;
        BackupState that = (BackupState) other;
        // operation, id, started, entities and failures are dereferenced on this, so they must be
        // non-null; failures is a list and is compared in order.
        return operation.equals(that.operation) && id.equals(that.id) && started.equals(that.started) && entities.equals(that.entities)
                && Objects.equals(metadataCollected, that.metadataCollected) && Objects.equals(metadataPushed, that.metadataPushed)
                && failures.equals(that.failures) && Objects.equals(completed, that.completed);
    }

    @Override
    public int hashCode() {
        // Matches equals field for field; Objects.hash also takes the nullable timestamps.
        return Objects.hash(operation, id, started, entities, metadataCollected, metadataPushed, failures, completed);
    }

    /** What the toolbar's active-operations list shows for the operation: when it started. */
    @Override
    public Instant getTimestamp() {
        return started;
    }

    @Override
    public String toString() {
        return "BackupState(operation=" + operation + ", id=" + id + ", started=" + started + ", entities=" + entities
                + ", metadataCollected=" + metadataCollected + ", metadataPushed=" + metadataPushed + ", failures=" + failures
                + ", completed=" + completed + ")";
    }
}
