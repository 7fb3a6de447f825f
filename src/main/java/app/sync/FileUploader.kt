/*
 * Uploads one source entity's content in parts. It first works out how many parts the file needs
 * from its size and the task limit capped at 4 GiB, and posts that count as pending to the
 * operation manager before any byte is read. It then opens the file, wraps it in the compression
 * chosen for the entity's metadata, and hands the stream to PartUploader. UploadWatcher receives
 * progress and UploadCompletion receives the finish.
 */
package app.sync

import app.sync3.SourceEntity
import app.sync3.FileAttributes
import app.operations2.OperationManager
import app.operations2.EntityPending
import app.upload.PartUploader
import app.sync.BackupTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.buffer
import okio.source
import java.math.BigInteger
import java.nio.file.OpenOption
import java.util.UUID
import kotlin.math.min

class FileUploader(
    private val task: BackupTask,
    private val operationId: UUID,
    private val entity: SourceEntity,
    private val contentSize: BigInteger
) {
    suspend fun upload() = with(task.providers) {
        val entityPath = entity.sourcePath

        // Parts are capped at 4 GiB
        val maxPartSize = min(
            task.limit,
            4L * 1024 * 1024 * 1024
        )
        // A zero or negative task.limit stops here, before anything is posted or opened.
        require(maxPartSize > 0L) { "Invalid [maximumPartSize] provided: [$maxPartSize]" }

        val currentMetadata = entity.currentMetadata

        // Only changed FileAttributes get a real count; any other metadata announces 0 parts.
        // Example: 10 GiB with a 4 GiB cap gives quotient 2 and remainder 2 GiB, so 3 parts, while
        // 8 GiB gives exactly 2.
        val parts = if (
            currentMetadata is FileAttributes &&
            entity.currentChanged.value
        ) {
            val size = currentMetadata.size

            val quotient = (size / maxPartSize).toInt()
            val remainder = size % maxPartSize

            if (remainder != 0L) {
                quotient + 1
            } else {
                quotient
            }
        } else {
            0
        }
        // The cast throws ClassCastException when track is some other implementation.
        val operationManager = track as OperationManager
        operationManager.post(EntityPending(operationId, entityPath, parts))

        val sourcePath = entity.sourcePath
        val options = arrayOf<OpenOption>()
        val rawSource = sourcePath.source(*options).buffer()

        val compressedSource = compression.forMetadata(currentMetadata).wrap(rawSource).buffer()

        val uploadProgress = UploadWatcher(task, entity, contentSize)
        val uploadCompletion = UploadCompletion(task, operationId, entity)

        // partSize uses the same capped limit as maxPartSize.
        val uploader = PartUploader(
            source = compressedSource,
            providers = task.providers,
            progress = uploadProgress,
            complete = uploadCompletion,
            partSize = min(task.limit, 4L * 1024 * 1024 * 1024)
        )

        // The upload reads the file with blocking I/O, so it runs on the IO dispatcher.
        withContext(Dispatchers.IO) {
            uploader.upload()
        }
    }
}
