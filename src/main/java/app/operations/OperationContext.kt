/*
 * Runs one recovery. OperationContext builds a RecoveryPlanner over its own value and dataset,
 * launches runRecovery in the scope given to start, and keeps the Job so that stop can cancel it.
 * The planner reads only the DatasetEntryResult and the DatasetContext. Targets pass from prepare
 * to resolve to build, and nothing is recovered until the flow from build is collected. Files need
 * the session for their crates, the device secret for their keys, staging for temporary content
 * and compression for decoding.
 */
package app.operations

import app.metadata.ChecksumProvider
import app.metadata.FileMetadataCollector
import app.operations2.RunningRecovery
import app.sync3.DirectoryAttributes
import app.sync3.FileAttributes
import app.sync3.SkipDestination
import app.sync3.TargetEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okio.Buffer
import okio.buffer
import okio.sink
import okio.source
import stasis.client_android.lib.ops.Operation
import stasis.client_android.lib.ops.exceptions.EntityProcessingFailure
import storage.file.CipherCoroutine
import storage.file.WriteFileCoroutine
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.attribute.FileTime
import java.nio.file.attribute.PosixFilePermissions
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException

/**
 * One recovery operation of [value], run in the [dataset] context (see runRecovery).
 */
class OperationContext(override val value: DatasetEntryResult, val dataset: DatasetContext, val operation: UUID = Operation.generateId()) : RunningRecovery, Operation {

    /**
     * Built once per context, sharing its value and dataset.
     */
    val planner = RecoveryPlanner(value, dataset)

    /**
     * Volatile because start writes it on the launching thread while stop may read it on another.
     */
    @Volatile
    private var job: Job? = null

    /**
     * The id defaults to a fresh one, but RecoveryRebinder passes an earlier id to run the same
     * recovery again under it.
     */
    fun getId(): UUID = operation

    override fun getType(): Operation.Type = Operation.Type.Recovery

    fun start(scope: CoroutineScope, onComplete: (Throwable?) -> Unit) {
        // The handler is attached after launch returns; a job that has already finished calls it
        // at once. Either way onComplete gets null on success, the cancellation cause after stop,
        // or the failure.
        job = scope.launch { runRecovery() }.also { it.invokeOnCompletion(onComplete) }
    }

    /** Cancels the running recovery; its completion callback then gets the cause. */
    override fun stop() {
        // Calling stop before start throws IllegalArgumentException from requireNotNull, with the
        // operation id in the message.
        val running = requireNotNull(job) { "Recovery [$operation] not started" }
        running.cancel(CancellationException("Cancelled by user"))
    }
}

/**
 * The steps of a recovery: the targets of the entities the request matches (prepare), those that
 * differ from what is there (resolve), and their recovery, in order (build): the content pulled
 * from its crates, decrypted, decompressed and written, then the entity's times and permissions.
 */
class RecoveryPlanner(private val value: DatasetEntryResult, private val dataset: DatasetContext) {
    suspend fun prepare(operation: UUID): List<TargetEntity> {
        // Without a request, or with a request that has no destination, SkipDestination.instance
        // is used, and every path matches.
        val destination = value.request?.destination ?: SkipDestination.instance
        return value.metadata.filesystem.entities.keys
            .filter { value.request?.matches(it) ?: true }
            .map { path ->
                val existing = value.metadata.getMetadata(path, dataset.session)
                // Each path becomes a TargetEntity from the path, the destination and the entry's
                // metadata for that path, which is looked up through the session one path at a
                // time.
                FileMetadataCollector.INSTANCE.updateMetadataPath(ChecksumProvider, path, destination, existing)
            }
    }

    fun resolve(operation: UUID, targets: List<TargetEntity>): List<TargetEntity> =
        targets.filter { it.needsCreate.value }

    /**
     * The flow is cold: targets are recovered one after another on the collector's coroutine, and
     * only when it collects. sortedBy on a Boolean puts false first, so directory targets lead,
     * and the stable sort keeps prepare's order within each group.
     */
    fun build(operation: UUID, targets: List<TargetEntity>): Flow<TargetEntity> = flow {
        // Directories first, so that files and their attributes land in existing ones.
        for (target in targets.sortedBy { it.existingMetadata !is DirectoryAttributes }) {
            try {
                recover(target)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other error ends the flow, wrapped with the target's source path, and
                // runRecovery reports it as an entity failure. Later targets are not attempted.
                throw EntityProcessingFailure(target.sourcePath, e)
            }
            // A target is emitted only after it has been fully recovered.
            emit(target)
        }
    }

    private suspend fun recover(target: TargetEntity) {
        val path = target.targetPath
        val existing = target.existingMetadata
        // Content is written only when currentMetadata is null or needsUpdate is set; otherwise
        // only the attributes below are applied.
        if (existing is FileAttributes && (target.currentMetadata == null || target.needsUpdate.value)) {
            val staging = dataset.getTempFiles()
            // The joined, still compressed content goes through a staged temp file, which the
            // finally block discards.
            val content = staging.createTempFile()
            try {
                // Crates are appended in the order of the number after "__part=" in their path
                // (see partIndex), so the parts join back into one stream in sequence.
                content.sink().buffer().use { out ->
                    for ((cratePath, crate) in existing.crates.entries.sortedBy { partIndex(it.key) }) {
                        // Each crate is downloaded into an in-memory Buffer, and getOrThrow turns
                        // a failed download into an exception. Its keys are derived from the
                        // device secret together with the file's checksum.
                        val part = CipherCoroutine().decryptFile(
                            { Buffer().also { dataset.session.getCrate(crate, it).getOrThrow() } },
                            { value.deviceSecret.deriveFileKeys(it, existing.checksum) },
                            cratePath
                        )
                        // Each decrypted part is appended to the same sink, and use then closes
                        // the part.
                        part.buffer().use { out.writeAll(it) }
                    }
                }
                // Parent directories are created on the IO dispatcher before the write, so a file
                // can be recovered even when its directory was not among the targets.
                withContext(Dispatchers.IO) { path.parent?.let { Files.createDirectories(it) } }
                // The codec is chosen from the file's metadata.
                val original = dataset.compression.forMetadata(existing).unwrap(content.source().buffer())
                WriteFileCoroutine().writeFile(dataset, path, original)
            } finally {
                // Runs after success, failure and cancellation alike, so the temp file is
                // discarded in every case.
                staging.discard(content)
            }
        }
        // Applied to directories and files alike, including files whose content was not rewritten.
        // The modification time is set after any write, since the write itself would otherwise
        // change it.
        withContext(Dispatchers.IO) {
            // createDirectories does nothing for a directory that already exists.
            if (existing is DirectoryAttributes) Files.createDirectories(path)
            // permissions must be in the form like rwxr-x---; PosixFilePermissions.fromString
            // throws IllegalArgumentException for any other form.
            Files.setPosixFilePermissions(path, PosixFilePermissions.fromString(existing.permissions))
            Files.setLastModifiedTime(path, FileTime.from(existing.updated))
        }
    }

    /**
     * For example, a path ending in __part=3 gives 3. A path with no __part= gives back the whole
     * path string, which toIntOrNull cannot read, so the index is 0.
     */
    private fun partIndex(crate: Path): Int = crate.toString().substringAfterLast("__part=").toIntOrNull() ?: 0
}
