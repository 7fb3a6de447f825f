/*
 * Rebinds to a recovery by id. rebind starts it again from the DatasetEntryResult kept in the
 * manager's state, under its old id, unless it is already pending. resume checks that an entry
 * exists before it calls the rebind it is given.
 */
package app.operations2

import app.operations.DatasetEntryResult
import app.operations.OperationContext
import java.util.UUID

/**
 * Binds to a recovery by id: one that runs is left as it is; one that ended starts again from
 * what it was started with, under the same id, and [onComplete] gets its outcome.
 */
class RecoveryRebinder(private val onComplete: (Throwable?) -> Unit) {
    fun rebind(manager: OperationManager, operation: UUID) {
        val pending = manager.getPending()
        // Already pending: nothing is started and onComplete is not called. An id missing from the
        // state is ignored the same way.
        if (pending.containsKey(operation)) return
        val entry = manager.getState().getEntries()[operation] ?: return
        val op = OperationContext(entry, manager.getContext(), operation)
        pending[operation] = op
        // The removal on completion matches Recoveries.start, so the id can be rebound again once
        // the run ends.
        op.start(manager.getScope()) { e ->
            pending.remove(operation)
            onComplete(e)
        }
    }

    suspend fun resume(entry: DatasetEntryResult?, rebind: suspend () -> Unit, operation: UUID): UUID {
        // A null entry throws IllegalArgumentException before rebind is called.
        requireNotNull(entry) { "Recovery [$operation] not found" }
        rebind()
        return operation
    }
}
