/*
 * Collector that resumes from a saved BackupState. toTask builds a StateTask from the state, and
 * getState returns it, so BackupOperation reuses the state's operation id instead of generating
 * one.
 */
package backup;

import app.sync.StateTask;
import client.CollectionTask;
import app.state.BackupState;
import kotlin.jvm.internal.Intrinsics;

public final class WithState extends Collector {
    public final BackupState state;

    public WithState(BackupState backupState) {
        // A null state throws here, so getState on this class never returns null and hashCode
        // cannot meet null.
        Intrinsics.checkNotNullParameter(backupState, "state");
        this.state = backupState;
    }

    @Override // backup.Collector
    public final CollectionTask toTask() {
        return new StateTask(this.state);
    }

    @Override // backup.Collector
    public final BackupState getState() {
        return this.state;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WithState)) {
            return false;
        }
        return Intrinsics.areEqual(this.state, ((WithState) obj).state);
    }

    @Override
    public final int hashCode() {
        return this.state.hashCode();
    }

    @Override
    public final String toString() {
        return "WithState(state=" + this.state + ")";
    }
}
