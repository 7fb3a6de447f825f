/*
 * Turns each stage of a backup operation into an event for the operation's tracker, always tagged
 * with the operation's id. ScopeBlock calls started first, then collected, processed and the
 * per-path failed while entities move through, prepared once scanning returns, and completed or
 * failed(cause) at the end. failed(cause) posts the finish event too, so a failed run is still
 * closed.
 */
package backup

import app.cache.Either
import app.operations2.EntityCollected
import app.operations2.EntityFailed
import app.operations2.EntityProcessed
import app.operations2.OperationFailed
import app.operations2.OperationFinished
import app.operations2.OperationManager
import app.operations2.OperationStarted
import app.operations2.PreparationCompleted
import app.sync3.EntityAttributes
import app.sync3.SourceEntity
import java.nio.file.Path

/**
 * Reports the course of a backup operation to its tracker.
 */
class Monitor(private val operation: BackupOperation) {
    /**
     * Read again on every use, so it follows whatever providers.track holds at the time; the cast
     * throws if that is not an OperationManager.
     */
    private val tracker: OperationManager
        get() = operation.providers.track as OperationManager

    /** A resumed operation keeps the state it has. */
    fun started() {
        // Only a fresh run, one whose collector has no saved state, posts the start event, with
        // the target dataset's id.
        if (operation.descriptor.collector.getState() == null) {
            tracker.post(OperationStarted(operation.operationId, operation.descriptor.targetDataset.id))
        }
    }

    fun collected(entity: SourceEntity) = tracker.post(EntityCollected(operation.operationId, entity.sourcePath))

    /**
     * The path comes from the left side, or from the right when left is null; ScopeBlock files
     * Left results as uploaded and Right as skipped.
     */
    fun processed(result: Either<EntityAttributes, EntityAttributes>) =
        tracker.post(EntityProcessed(operation.operationId, (result.left ?: result.right).path, result))

    fun failed(entity: Path, cause: Throwable) = tracker.post(EntityFailed(operation.operationId, entity, cause))

    fun prepared() = tracker.post(PreparationCompleted(operation.operationId))

    fun failed(cause: Throwable) {
        tracker.post(OperationFailed(operation.operationId, cause))
        completed()
    }

    fun completed() = tracker.post(OperationFinished(operation.operationId))
}
