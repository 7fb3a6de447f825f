/*
 * Declares the server operations that the backup and device-secret code depends on: dataset
 * entries and definitions, crate removal, metadata and latest-entry lookups, device commands and
 * the device secret. Apart from getDeviceId, every method suspends and reports failure inside a
 * Result, so callers check or unwrap that Result.
 */
package app.sync.state

import app.cache.Result
import app.command.Command
import java.time.Instant
import java.util.UUID
import okio.ByteString
import stasis.client_android.lib.model.server.api.requests.CreateDatasetEntry
import stasis.client_android.lib.model.server.api.responses.CreatedDatasetEntry
import stasis.client_android.lib.model.server.datasets.DatasetDefinition
import stasis.client_android.lib.model.server.datasets.DatasetEntry
import app.sync3.DatasetMetadata

/**
 * The server calls of the device-secret and backup code; each gives a Result instead of throwing.
 * Every Object-returning method takes a Continuation last, so callers must drive these methods
 * through suspension rather than reading a typed return value.
 */
interface DatasetRepository : DeviceSecretSource {
    /**
     * BackupTask stores the metadata crate before calling this.
     */
    suspend fun createDatasetEntry(request: CreateDatasetEntry): Result<CreatedDatasetEntry>

    /**
     * Succeeds with Unit; any error stays inside the Result.
     */
    suspend fun deleteDefinition(id: UUID): Result<Unit>

    /** The definition with this id. */
    suspend fun getDefinition(id: UUID): Result<DatasetDefinition>

    /** Pushes the (encrypted) device secret. */
    suspend fun pushDeviceSecret(key: ByteString): Result<Unit>

    /** Whether the server keeps the device secret. */
    suspend fun deviceSecretExists(): Result<Boolean>

    /**
     * getDeviceId is the only method here that returns directly, without a continuation.
     */
    fun getDeviceId(): UUID

    /** The device's commands after the given sequence id. */
    suspend fun commandsAfter(lastSequenceId: Long?): Result<List<Command>>

    /**
     * Unit on success; a failed removal shows up only in the Result.
     */
    suspend fun removeCrate(id: UUID): Result<Unit>

    /** The metadata of the entry, pulled from its crate on the core node. */
    suspend fun fetchMetadata(entry: DatasetEntry): Result<DatasetMetadata?>

    /** The latest entry of the definition, at or before the instant when one is given. */
    suspend fun latestEntry(id: UUID, instant: Instant?): Result<DatasetEntry?>
}
