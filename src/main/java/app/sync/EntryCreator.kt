/*
 * Flow collectors that move backup data downstream and post progress events to the operation
 * tracker. EntityReporter posts whether each source entity changed and forwards every entity.
 * EntityProcessor uploads changed entities and wraps each outcome as Left or Right. EntryCreator
 * turns one DatasetMetadata into a stored dataset entry, posts completion and emits Unit. Each
 * emit waits for its downstream emit, so an exception from a later stage propagates back through
 * it.
 */
package app.sync

import app.cache.Either
import app.cache.Left
import app.cache.Right
import app.sync3.DatasetMetadata
import app.sync3.SourceEntity
import app.sync3.EntityAttributes
import app.operations2.SourceDiscovered as EntityChanged
import app.operations2.EntitySkipped as EntityUnchanged
import app.operations2.OperationManager
import app.operations2.EntityPending
import app.operations2.TransferCompleted
import app.sync.BackupTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import java.util.UUID

/**
 * Each DatasetMetadata received creates one dataset entry, so two emits create two entries.
 */
class EntryCreator(
    private val task: BackupTask,
    private val operationId: UUID,
    private val next: FlowCollector<Unit>
): FlowCollector<DatasetMetadata> {
    /**
     * The entry is created before TransferCompleted is posted. If createEntry throws, nothing is
     * posted and nothing reaches the next collector.
     */
    override suspend fun emit(value: DatasetMetadata) {
        // Only createEntry moves to the IO dispatcher. The post and the downstream emit run in the
        // collector's own context.
        withContext(Dispatchers.IO) {
            task.createEntry(value)
        }

        // The cast throws ClassCastException when track is not an OperationManager. The same cast
        // recurs at every post below.
        val operations = task.providers.track as OperationManager
        operations.post(TransferCompleted(operationId))

        // Unit carries no data; it only signals that the entry exists.
        next.emit(Unit)
    }
}

class EntityReporter(
    private val next: FlowCollector<SourceEntity>,
    private val task: BackupTask,
    private val operationId: UUID
): FlowCollector<SourceEntity> {
    override suspend fun emit(value: SourceEntity) {
        val changed = value.existingChanged.value

        // The report is keyed on existingChanged, while EntityProcessor decides on currentChanged,
        // so the two can disagree for one entity.
        if (changed) {
            val operations = task.providers.track as OperationManager
            // EntityChanged and EntityUnchanged are import aliases of SourceDiscovered and
            // EntitySkipped. The changed case posts the whole entity, the unchanged case only its
            // path.
            operations.post(EntityChanged(operationId, value))
        } else {
            val operations = task.providers.track as OperationManager
            operations.post(EntityUnchanged(operationId, value.sourcePath))
        }

        // Every entity is passed on, whether it was reported as changed or unchanged.
        next.emit(value)
    }
}

class EntityProcessor(
    private val next: FlowCollector<Either<EntityAttributes, EntityAttributes>>,
    private val task: BackupTask,
    private val operationId: UUID
): FlowCollector<SourceEntity> {
    override suspend fun emit(value: SourceEntity) {
        val changed = value.currentChanged.value

        // Left carries the metadata returned by the upload and Right the unchanged current
        // metadata. ResultCollector sorts the two into separate maps.
        val result: Either<EntityAttributes, EntityAttributes> = if (changed) {
            // The upload is awaited here, so entities are handled one at a time and results leave
            // in input order.
            Left(task.uploadEntity(operationId, value))
        } else {
            // Nothing to upload: report zero parts and pass the current metadata on
            val operations = task.providers.track as OperationManager
            operations.post(EntityPending(operationId, value.sourcePath, 0))
            Right(value.currentMetadata)
        }

        next.emit(result)
    }
}
