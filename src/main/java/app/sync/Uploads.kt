package app.sync

import app.operations2.EntityProgressed
import app.operations2.OperationManager
import app.sync3.FileTimestamps
import app.sync3.SizedMetadata
import app.sync3.SourceEntity
import java.math.BigInteger
import java.nio.file.Path
import java.util.UUID

/**
 * Reports each uploaded part of the entity; [sizeLimit] is the size of its content.
 */
class UploadWatcher(val task: BackupTask, val entity: SourceEntity, val sizeLimit: BigInteger) {
    fun tick() {
        (task.providers.track as OperationManager).post(EntityProgressed(task.operation, entity.sourcePath))
    }
}

/**
 * Completes an upload: the metadata of the entity, now with the crates its content went into.
 */
class UploadNotifier(val task: BackupTask, val operation: UUID, val entity: SourceEntity) :
        (Map<Path, UUID>) -> FileTimestamps {
    override fun invoke(crates: Map<Path, UUID>): FileTimestamps =
        (entity.currentMetadata as SizedMetadata).copy(crates = crates)
}
