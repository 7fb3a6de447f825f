/*
 * Flow collectors that chain pipeline stages: each one is built with its downstream collector,
 * transforms what it receives and emits the result onward. ScanRequestStep wraps path lists into
 * scan requests. SourceEntityBuilder turns a path with optional attributes into a SourceEntity
 * using the request's compression. StateFileReader reads and decodes state files. ResultCollector
 * is a terminal stage that sorts Either results into two maps.
 */
package app.sync

import app.cache.Either
import app.cache.Failure
import app.cache.Left
import app.cache.Right
import app.cache.Success
import app.metadata.ChecksumProvider
import app.metadata.FileMetadataCollector
import app.sync3.EntityAttributes
import app.sync3.SourceEntity
import app.scan.ScanRequest
import app.store.StateStore
import app.sync.BackupTask
import kotlinx.coroutines.flow.FlowCollector
import java.nio.file.Files
import java.nio.file.Path

class SourceEntityBuilder(
    private val next: FlowCollector<SourceEntity>,
    private val scan: ScanRequest
): FlowCollector<Pair<Path, EntityAttributes?>> {
    /**
     * The attributes may be null and are passed to the collector unchanged; exactly one entity is
     * emitted per pair.
     */
    override suspend fun emit(value: Pair<Path, EntityAttributes?>) {
        val (file, metadata) = value

        val entity = FileMetadataCollector.INSTANCE.buildFileEntry(
            checksum = ChecksumProvider,
            compression = scan.compression,
            path = file,
            metadata = metadata
        )

        next.emit(entity)
    }
}

class ScanRequestStep(
    private val next: FlowCollector<ScanRequest>,
    private val task: BackupTask
): FlowCollector<List<Path>> {
    /**
     * Each list of paths yields one ScanRequest that shares the task's metadata and settings.
     */
    override suspend fun emit(value: List<Path>) {
        val metadata = task.metadata
        val providers = task.providers

        val request = ScanRequest(
            value,
            metadata,
            providers.compression
        )

        next.emit(request)
    }
}

class ResultCollector(
    private val uploaded: LinkedHashMap<Path, EntityAttributes>,
    private val skipped: LinkedHashMap<Path, EntityAttributes>
): FlowCollector<Either<EntityAttributes, EntityAttributes>> {
    /**
     * Left results count as uploaded and Right as skipped. Both maps are keyed by path, so a
     * repeated path replaces the earlier value but keeps its original insertion position.
     */
    override suspend fun emit(value: Either<EntityAttributes, EntityAttributes>) {
        when (value) {
            is Left -> uploaded[value.value.path] = value.value
            is Right -> skipped[value.value.path] = value.value
        }
    }
}

class StateFileReader(
    private val next: FlowCollector<Any>,
    private val store: StateStore
): FlowCollector<Path> {
    override suspend fun emit(value: Path) {
        val serializer = store.serializer
        // The whole file is loaded into memory, and a read error propagates; only decoding
        // failures are dropped below.
        val bytes = Files.readAllBytes(value)

        // Files that cannot be decoded are skipped
        val state = when (val result = serializer.deserialize(bytes)) {
            is Success -> result.value
            is Failure -> null
        }

        // A dropped file emits nothing, so downstream sees only decoded states.
        if (state != null) {
            next.emit(state)
        }
    }
}
