/*
 * Data types and the lookup that begin a recovery. findRecovery resolves an entry through the
 * session, either by id or as the latest for a definition, then fetches its metadata. It packs
 * both with the request and the key deriver into a DatasetEntryResult. DatasetContext carries the
 * session, staging, compression and event sink that the later recovery steps read. Failures come
 * back as a Failure value, except cancellation, which is rethrown so the coroutine stops.
 */
package app.operations

import app.backup.Staging
import app.cache.Failure
import app.cache.Result
import app.cache.Success
import app.compression.CompressionProvider
import app.operations2.OperationEventSink
import app.request.RequestContext
import app.sync.state.ServerSession
import app.sync3.DatasetMetadata
import crypto.KeyDeriver
import stasis.client_android.lib.model.server.datasets.DatasetEntry
import java.time.Instant
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException

/** The entry of [definition] to recover: the latest, or the latest at or before [until]. */
data class DatasetIdDefinition(val definition: UUID, val until: Instant?)

/** A recovery to run: the entry, its metadata, what of it to restore and the keys of its files. */
data class DatasetEntryResult(
    val entry: DatasetEntry,
    val metadata: DatasetMetadata,
    val request: RequestContext?,
    val deviceSecret: KeyDeriver
)

/**
 * What recoveries work with: the server, the staging of the files they write, the compression
 * of file content and the tracker of their events.
 */
class DatasetContext(
    val session: ServerSession,
    private val tempFiles: Staging,
    val compression: CompressionProvider,
    val eventSink: OperationEventSink
) {
    fun getTempFiles(): Staging = tempFiles
}

object DatasetOperation {
    /**
     * The recovery of the given entry, or of the entry that [definition] names, with the entry's
     * metadata; any failure to find them is the result.
     */
    suspend fun findRecovery(
        override: RequestContext?,
        entry: UUID?,
        definition: DatasetIdDefinition,
        secrets: KeyDeriver,
        context: DatasetContext
    ): Result<DatasetEntryResult> =
        try {
            val session = context.session
            // An explicit entry id wins over the definition, and until is then not used.
            val found = if (entry != null) {
                session.load(entry).getOrThrow()
            } else {
                // A null latest entry means the definition has no entry at or before until. That
                // becomes an IllegalArgumentException naming the definition, which is caught below
                // and returned as a Failure.
                session.latestEntry(definition.definition, definition.until).getOrThrow()
                    ?: throw IllegalArgumentException("No entry found for definition [${definition.definition}]")
            }
            val metadata = session.fetchMetadata(found).getOrThrow()
                ?: throw IllegalArgumentException("No metadata found for entry [${found.id}]")
            Success(DatasetEntryResult(found, metadata, override, secrets))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Failure(e)
        }
}
