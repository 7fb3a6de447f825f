/*
 * Helpers for one entity's upload: UploadWatcher posts a progress event for each uploaded part,
 * and UploadCompletion turns the crate map into the entity's final metadata.
 */
package app.sync

import app.operations2.EntityProgressed
import app.operations2.OperationManager
import app.sync3.EntityAttributes
import app.sync3.FileAttributes
import app.sync3.SourceEntity
import java.math.BigInteger
import java.nio.file.Path
import java.util.UUID

/**
 * Reports each uploaded part of the entity; [contentSize] is the size of its content.
 */
class UploadWatcher(val task: BackupTask, val entity: SourceEntity, val contentSize: BigInteger) {
    /**
     * Posts under task.operation, which need not be the operation id passed to uploadEntity.
     */
    fun tick() {
        (task.providers.track as OperationManager).post(EntityProgressed(task.operation, entity.sourcePath))
    }
}

/**
 * Completes an upload: the metadata of the entity, now with the crates its content went into.
 */
class UploadCompletion(val task: BackupTask, val operation: UUID, val entity: SourceEntity) :
        (Map<Path, UUID>) -> EntityAttributes {
    /**
     * Throws ClassCastException unless the current metadata is FileAttributes. copy keeps all
     * other fields.
     */
    override fun invoke(crates: Map<Path, UUID>): EntityAttributes =
        (entity.currentMetadata as FileAttributes).copy(crates = crates)
}
