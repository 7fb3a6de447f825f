/*
 * Collector for an explicit list of entities. toTask wraps the list in a PathsTask, and getState
 * is always null, so a backup built from it gets a fresh operation id.
 */
package backup;

import app.sync.PathsTask;
import client.CollectionTask;
import app.state.BackupState;

import java.util.List;

public final class WithEntities extends Collector {
    /**
     * Typed as Object, but the constructor stores only a List, and toTask casts it back. Equality
     * and hashing use the list's own equals and hashCode.
     */
    public final Object entities;

    public WithEntities(List list) {
        this.entities = list;
    }

    @Override // backup.Collector
    public final CollectionTask toTask() {
        return new PathsTask((List) this.entities);
    }

    @Override // backup.Collector
    public final BackupState getState() {
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WithEntities)) {
            return false;
        }
        return this.entities.equals(((WithEntities) obj).entities);
    }

    @Override
    public final int hashCode() {
        return this.entities.hashCode();
    }

    @Override
    public final String toString() {
        return "WithEntities(entities=" + this.entities + ")";
    }
}
