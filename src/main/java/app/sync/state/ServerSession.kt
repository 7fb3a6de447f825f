/*
 * Adapts SyncCore's throwing API calls and Core's crate operations to DatasetRepository, plus a
 * few extra calls, by running each one through attempt, which turns every exception except
 * coroutine cancellation into a Failure. Callers therefore check a Result instead of catching.
 * Most methods are one wrapped call. fetchMetadata chains two steps: it pulls the metadata crate
 * through core, then hands the bytes to the injected metadata decoder. getDeviceId makes no
 * request and returns the device id SyncCore was built with.
 */
package app.sync.state

import app.cache.Failure
import app.cache.Result
import app.cache.Success
import app.command.Command
import app.network.OAuthClient
import app.sync3.DatasetMetadata
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.CancellationException
import okio.Buffer
import okio.ByteString
import okio.Sink
import stasis.client_android.lib.model.core.Manifest
import stasis.client_android.lib.model.server.api.requests.CreateDatasetEntry
import stasis.client_android.lib.model.server.api.responses.CreatedDatasetEntry
import stasis.client_android.lib.model.server.datasets.DatasetDefinition
import stasis.client_android.lib.model.server.datasets.DatasetEntry
import stasis.client_android.lib.model.server.devices.Device
import stasis.client_android.lib.security.AccessTokenResponse

/**
 * The app's session with its server: tokens from [oauth], API calls through [api], crates through [core], each
 * call giving a Result. [metadata] decrypts and decodes an entry's metadata crate.
 */
class ServerSession(
    @JvmField val api: SyncCore,
    @JvmField val core: Core,
    private val oauth: OAuthClient,
    private val metadata: suspend (DatasetEntry, ByteString) -> Result<DatasetMetadata?>,
) : DatasetRepository {
    suspend fun requestToken(scope: String?, grant: Grant): Result<AccessTokenResponse> =
        attempt { oauth.token(scope, grant) }

    override suspend fun createDatasetEntry(request: CreateDatasetEntry): Result<CreatedDatasetEntry> =
        attempt { api.createEntry(request) }

    override suspend fun deleteDefinition(id: UUID): Result<Unit> = attempt { api.deleteDefinition(id) }

    override suspend fun getDefinition(id: UUID): Result<DatasetDefinition> = attempt { api.fetchDefinition(id) }

    override suspend fun pushDeviceSecret(key: ByteString): Result<Unit> = attempt { api.pushKey(key) }

    override suspend fun deviceSecretExists(): Result<Boolean> = attempt { api.keyExists() }

    /**
     * pullKey gives null when no key comes back; throwing inside attempt turns that case into a
     * Failure with this message, so a Success here always holds key bytes.
     */
    override suspend fun pullDeviceSecret(): Result<ByteString> =
        attempt { api.pullKey() ?: throw IllegalStateException("No device secret found on the server") }

    override fun getDeviceId(): UUID = api.self

    override suspend fun commandsAfter(lastSequenceId: Long?): Result<List<Command>> = commands(lastSequenceId)

    suspend fun commands(lastSequenceId: Long?): Result<List<Command>> = attempt { api.commands(lastSequenceId) }

    override suspend fun removeCrate(id: UUID): Result<Unit> = attempt { core.removeCrate(id) }

    override suspend fun fetchMetadata(entry: DatasetEntry): Result<DatasetMetadata?> {
        // Only the crate pull runs inside attempt; the decoder's own Result is returned as it is.
        val crate = attempt { core.pullCrate(entry.metadata) }
        // The Failure is rebuilt because the pull's Result has a different type parameter than
        // DatasetMetadata?.
        if (crate is Failure) return Failure(crate.exception)
        // A null crate gives Success(null), the same outcome as a decoder that returns
        // Success(null).
        return (crate as Success).value?.let { metadata(entry, it) } ?: Success(null)
    }

    override suspend fun latestEntry(id: UUID, instant: Instant?): Result<DatasetEntry?> =
        attempt { api.latestEntry(id, instant) }

    suspend fun listDevices(): Result<List<Device>> = attempt { api.devices() }

    /** Writes the crate's content into [into]. */
    suspend fun getCrate(crate: UUID, into: Sink): Result<Unit> = attempt {
        // A missing crate becomes a Failure with this message, and nothing is written to the sink.
        val content = core.pullCrate(crate) ?: throw IllegalStateException("Crate [$crate] not found")
        // The whole crate is held in memory, copied into a Buffer and then drained into the sink.
        Buffer().write(content).readAll(into)
        Unit
    }

    suspend fun uploadManifest(manifest: Manifest): Result<Unit> =
        attempt { core.send("PUT", core.url("manifests/${manifest.crate}"), core.json(manifest, Manifest::class.java)) }

    suspend fun load(entry: UUID): Result<DatasetEntry> = attempt { api.entry(entry) }

    /** The entries of the definition, oldest first. */
    suspend fun read(definition: UUID): Result<List<DatasetEntry>> = attempt { api.entries(definition) }

    /**
     * Inline, so the block may call suspend functions of the enclosing suspend method.
     * CancellationException is rethrown so that cancelling still stops the coroutine instead of
     * surfacing as a Failure. Other Exceptions become Failures; Errors are not caught.
     */
    private inline fun <T> attempt(block: () -> T): Result<T> = try {
        Success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Failure(e)
    }
}
