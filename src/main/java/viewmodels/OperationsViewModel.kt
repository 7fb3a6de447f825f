/*
 * Reads the operation manager's backup-state map and running set from the app's trackers and
 * shapes them into LiveData for screens. It offers a combined view, single operations and the
 * latest few, plus stage counts and failure lines for one backup or recovery. Each method builds a
 * new LiveData from the trackers looked up at call time.
 */
package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import android.content.Context
import app.state.BackupState
import app.state.RecoveryProgress
import java.util.UUID

/**
 * The operations the engine keeps state for (the operation manager's map of backup states), as the operations
 * screen, the home screen and the operation details need them.
 */
class OperationsViewModel(private val context: Context) {
    @Suppress("UNCHECKED_CAST")
    private val states: LiveData<Map<UUID, BackupState>>
        get() = AppTrackers.of(context).operationManager.state as LiveData<Map<UUID, BackupState>>

    /**
     * ((backups, recoveries), tracked): the operations list reads backup states only, so recoveries (see [recovery]) are
     * not in it; the tracked ones are those that run now (an unfinished one that does not run was interrupted).
     */
    fun operations(): LiveData<Pair<Pair<Map<UUID, BackupState>, Map<UUID, BackupState>>, Map<UUID, BackupState>>> {
        val running = AppTrackers.of(context).operationManager.running
        val both = MediatorLiveData<Pair<Pair<Map<UUID, BackupState>, Map<UUID, BackupState>>, Map<UUID, BackupState>>>()
        // update runs when either source changes and emits only once both hold a value. For
        // example, states {A, B} and running {B} give (({A, B}, {}), {B}).
        val update = { _: Any? ->
            val all = states.value
            val ids = running.value
            if (all != null && ids != null) both.value = Pair(Pair(all, emptyMap()), all.filterKeys { it in ids })
        }
        // MediatorLiveData observes its sources only while it has active observers, and update
        // then runs on the main thread.
        both.addSource(states, update)
        both.addSource(running, update)
        return both
    }

    /**
     * The value is null when the map has no entry for that id.
     */
    fun backup(operation: UUID): LiveData<BackupState?> = states.map { it[operation] }

    /**
     * Recoveries come from the event sink rather than the operation manager; the value is null
     * when the id is absent.
     */
    fun recovery(operation: UUID): LiveData<RecoveryProgress?> = AppTrackers.of(context).eventSink.state.map { it[operation] }

    /** The latest operations, newest first, at most [count]. */
    fun latest(count: Int): LiveData<List<BackupState>> = states.map { all -> all.values.sortedByDescending { it.started }.take(count) }

    /**
     * The stage maps are linked maps, so their keys keep the order written here when iterated.
     * Failure lines read "path: failure", so path /a with failure text X gives "/a: X".
     */
    companion object {
        /** The steps of each stage of a backup: files found, collected, being processed, processed, skipped. */
        @JvmStatic
        fun stages(state: BackupState): Map<String, Int> = linkedMapOf(
            "discovered" to state.entities.enqueued.size,
            "collected" to state.entities.collected.size,
            "pending" to state.entities.pending.size,
            "processed" to state.entities.processed.size,
            "skipped" to state.entities.skipped.size,
        )

        /** The operation's failures followed by the failures of single files. */
        @JvmStatic
        fun failures(state: BackupState): List<String> =
            state.failures + state.entities.failed.map { (path, failure) -> "$path: $failure" }

        /** The steps of a recovery: files found, matched, being recovered, recovered, not matched. */
        @JvmStatic
        fun stages(state: RecoveryProgress): Map<String, Int> = linkedMapOf(
            "discovered" to state.entities.discovered.size,
            "examined" to state.entities.targets.size,
            "pending" to state.entities.pendingTargets.size,
            "processed" to state.entities.processedTargets.size,
            "unmatched" to state.entities.unmatched.size,
        )

        /** The recovery's failures followed by the failures of single files. */
        @JvmStatic
        fun failures(state: RecoveryProgress): List<String> =
            state.failures + state.entities.failures.map { (path, failure) -> "$path: $failure" }
    }
}
