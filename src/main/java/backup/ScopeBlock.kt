/*
 * Runs one backup as a suspend function of a coroutine scope by chaining flow collectors.
 * ScanRequestStep turns scan requests into SourceEntityBuilder steps, each built entity passes
 * through EntityReporter into EntityProcessor, and every result is reported to the monitor and
 * gathered by ResultCollector into the uploaded and skipped maps. RuleScanner drives this chain;
 * after it returns, the maps and the changed set become a Filesystem and DatasetMetadata that
 * EntryCreator pushes, calling monitor.completed when done. Any error other than cancellation is
 * reported through monitor.failed and rethrown.
 */
package backup

import app.cache.Left
import app.cache.Right
import app.sync.BackupTask
import app.sync.EntityProcessor
import app.sync.EntityReporter
import app.sync.EntryCreator
import app.sync.SourceEntityBuilder
import app.sync.ResultCollector
import app.sync.RuleScanner
import app.sync.ScanRequestStep
import app.sync3.DatasetMetadata
import app.sync3.FileEntry
import app.sync3.EntityAttributes
import app.sync3.Filesystem
import app.sync3.LocalFileEntry
import app.sync3.PendingFileEntry
import app.sync3.StoredFileEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import java.nio.file.Path
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException

/**
 * The run of a backup: collect the entities, compare them with the latest entry, upload what
 * changed, then push the new entry with its metadata. An entity that fails is reported and left
 * out; a resumed run keeps what its saved state already processed.
 */
class ScopeBlock(private val operation: BackupOperation, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val descriptor = operation.descriptor
        val providers = operation.providers
        val operationId = operation.operationId
        val monitor = operation.monitor
        val task = BackupTask(descriptor.collector.toTask(), providers, descriptor, operationId)
        monitor.started()
        try {
            // Insertion-ordered maps, seeded below from saved state so a resumed run begins with
            // its earlier results.
            val uploaded = LinkedHashMap<Path, EntityAttributes>()
            val skipped = LinkedHashMap<Path, EntityAttributes>()
            val changed = HashSet<Path>()
            // A null state, entity list or processed map leaves both maps empty.
            descriptor.collector.getState()?.entities?.processed?.forEach { (path, info) ->
                when (val result = info.sides) {
                    is Left -> uploaded[path] = result.value as EntityAttributes
                    is Right -> skipped[path] = result.value as EntityAttributes
                }
            }
            val results = ResultCollector(uploaded, skipped)
            val processor = EntityProcessor(
                FlowCollector { result -> monitor.processed(result); results.emit(result) },
                task,
                operationId
            )
            val reporter = EntityReporter(processor, task, operationId)
            val entities = ScanRequestStep(
                FlowCollector { request ->
                    val step = SourceEntityBuilder(
                        FlowCollector { entity ->
                            monitor.collected(entity)
                            // Recorded so that a changed entity counts as local in the filesystem
                            // even when skipped, and its attributes reach the metadata.
                            if (entity.existingChanged.value) changed.add(entity.sourcePath)
                            reporter.emit(entity)
                        },
                        request
                    )
                    // Each path is emitted on its own, so a failing path is reported and the rest
                    // continue; cancellation is rethrown so the coroutine still stops.
                    for (path in request.paths) {
                        try {
                            step.emit(path to request.metadata?.findMetadata(path, providers.clients))
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            monitor.failed(path, e)
                        }
                    }
                },
                task
            )
            // prepared is posted only if scanning returns without throwing.
            RuleScanner(task, operationId).scan(entities)
            monitor.prepared()

            // Empty when there is no latest metadata or filesystem.
            val latest = descriptor.latestMetadata?.filesystem?.entities.orEmpty()
            val filesystem = (uploaded.keys + skipped.keys).associateWith<Path, FileEntry> { path ->
                when {
                    // Example: a path uploaded now that the latest filesystem already lists
                    // becomes PendingFileEntry, one it lacks becomes LocalFileEntry; an unchanged
                    // skipped path keeps its stored entry or gets one for latestEntry, which must
                    // then be non-null or !! throws.
                    path in uploaded || path in changed -> if (path in latest) PendingFileEntry else LocalFileEntry
                    else -> latest[path] as? StoredFileEntry ?: StoredFileEntry(descriptor.latestEntry!!.id)
                }
            }
            // All uploaded attributes are kept, but skipped ones only for paths in changed.
            val metadata = DatasetMetadata(uploaded, skipped.filterKeys { it in changed }, Filesystem(filesystem))
            EntryCreator(task, operationId, FlowCollector { monitor.completed() }).emit(metadata)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            monitor.failed(e)
            throw e
        }
    }
}
