// Waits in build-tools/pending-tests until backup/*, app/sync/*.kt, app/operations/*, storage/file/CipherCoroutine.kt
// and their blockers (app/rules/RuleActionTask.java, app/network/internal/NetUtils.java, app/crypto/CryptoUtil.kt)
// join the build; then it moves to src/test/java/backup/. It passed with stand-ins for those three.
package backup

import android.os.Looper
import app.backup.MultiTypeHolder
import app.cache.Failure
import app.cache.Result
import app.cache.Success
import app.compression.CompressionProvider
import app.crypto.CryptoUtil
import app.metadata.codec.InternalUtils
import app.network.OAuthClient
import app.operations.DatasetContext
import app.operations2.OperationEventSink
import app.operations2.OperationManager
import app.request.RequestContext
import app.sync.state.Core
import app.sync.state.Handlers
import app.sync.state.PasswordGrant
import app.sync.state.ServerSession
import app.sync.state.SyncCore
import app.sync3.Directory
import auth.BasicCredentials
import auth.BearerCredentials
import auth.Credentials
import auth.NoCredentials
import crypto.AuthenticationKeyConfig
import crypto.Config
import crypto.DerivationConfig
import crypto.EncryptionConfig
import crypto.EncryptionKeyDerivationConfig
import crypto.EncryptionSecretConfig
import crypto.KeyDeriver
import encryption.CryptoProvider
import endpoint.HttpEndpointAddress
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okio.ByteString.Companion.toByteString
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import app.state.BackupState
import app.state.DirectoryListing
import java.nio.file.Paths
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stasis.client_android.lib.model.server.api.requests.CreateDatasetDefinition
import stasis.client_android.lib.model.server.datasets.DatasetDefinition
import storage.file.CipherCoroutine
import stubs.server.StandInServer
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration
import java.time.Instant
import java.util.UUID
import kotlin.random.Random

/** Backups and recoveries against the stand-in server (port from the setting stand-in.port, default any). */
@RunWith(RobolectricTestRunner::class)
class BackupRecoveryTest {
    private lateinit var server: StandInServer
    private lateinit var session: ServerSession
    private lateinit var secret: KeyDeriver
    private lateinit var oauth: OAuthClient
    private var credentials: Credentials = NoCredentials
    private val staging = MultiTypeHolder()
    private val compression = CompressionProvider(setOf("jpg"))

    @Before
    fun start() = runBlocking {
        server = StandInServer(Integer.getInteger("stand-in.port", 0), 600).start()
        server.addUser("user", "secret")
        val parameters = Handlers(server.address()).handle(server.addDevice("user", "phone"))
        val client = parameters.authentication
        val device = UUID.fromString(parameters.serverApi.device)
        val keys = EncryptionSecretConfig(32)
        val config = Config(
            DerivationConfig(EncryptionKeyDerivationConfig(32, 100000, "test"), AuthenticationKeyConfig(true, 32, 100000, "test")),
            EncryptionConfig(keys, keys, keys)
        )
        secret = KeyDeriver(UUID.randomUUID(), device, Random.nextBytes(32).toByteString(), config)
        session = ServerSession(
            SyncCore(parameters.serverApi.url, device) { credentials },
            Core(HttpEndpointAddress(parameters.serverCore.address)) { credentials },
            OAuthClient(client.tokenEndpoint, BasicCredentials(client.clientId, client.clientSecret)).also { oauth = it },
        ) { entry, payload ->
            InternalUtils.decodeCrate(CryptoProvider.decrypt(payload, secret.deriveMetadataKeys(entry.metadata))) as Result<app.sync3.DatasetMetadata?>
        }
        credentials = BearerCredentials((session.requestToken(null, PasswordGrant("user", "secret")) as Success).value.accessToken)
    }

    @After
    fun stop() = server.stop()

    private fun manager() = OperationManager(RuntimeEnvironment.getApplication(), Looper.getMainLooper()).also {
        it.recoveries.context = DatasetContext(session, staging, compression, OperationEventSink(RuntimeEnvironment.getApplication()))
        it.secrets.secret = secret
    }

    private fun definition(): UUID = runBlocking {
        val retention = DatasetDefinition.Retention(DatasetDefinition.Retention.Policy("all", null), Duration.ofDays(1))
        session.api.create(CreateDatasetDefinition("files", session.getDeviceId(), 1, retention, retention)).definition
    }

    private suspend fun backup(definition: UUID, manager: OperationManager, collector: Collector, clients: ServerSession = session): Throwable? {
        val providers = Providers(staging, compression, clients, manager)
        val descriptor = (CryptoUtil(3).fetchDatasetEntries(definition, collector, secret, Limits(), providers) as Success).value
        val done = CompletableDeferred<Throwable?>()
        BackupOperation(descriptor, providers).start(CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> })) { e: Any? -> done.complete(e as Throwable?) }
        return withTimeout(30_000) { done.await() }
    }

    private suspend fun recover(definition: UUID, manager: OperationManager, target: Path) {
        val done = CompletableDeferred<Throwable?>()
        CipherCoroutine().createOperation(manager, definition, Instant.now(), RequestContext(null, Directory(target, true))) { done.complete(it) }
        withTimeout(30_000) { while (manager.getPending().isNotEmpty() && !done.isCompleted) kotlinx.coroutines.delay(50) }
        assertEquals(null, if (done.isCompleted) done.await() else null)
    }

    @Suppress("UNCHECKED_CAST")
    private fun OperationManager.states(): Map<UUID, BackupState> {
        shadowOf(Looper.getMainLooper()).idle()
        return state.value as Map<UUID, BackupState>
    }

    private fun recovered(target: Path, file: Path): ByteArray = Files.readAllBytes(target.resolve(Paths.get("/").relativize(file)))

    @Test
    fun aBackedUpFolderIsRecoveredIntoAnotherWithTheSameBytes() = runBlocking<Unit> {
        val source = Files.createTempDirectory("source")
        val data = Files.write(source.resolve("data.bin"), Random.nextBytes(100_000))
        val note = Files.write(source.resolve("note.txt"), "a note".toByteArray())
        val definition = definition()
        val manager = manager()

        assertEquals(null, backup(definition, manager, WithEntities(listOf(source, data, note))))
        val state = manager.states().values.single()
        assertEquals(setOf(source, data, note), state.entities.processed.keys)
        assertNotNull(state.completed)

        val target = Files.createTempDirectory("target")
        recover(definition, manager, target)
        assertArrayEquals(Files.readAllBytes(data), recovered(target, data))
        assertArrayEquals(Files.readAllBytes(note), recovered(target, note))
    }

    @Test
    fun aResumedBackupUploadsOnlyWhatItsSavedStateLacks() = runBlocking<Unit> {
        val source = Files.createTempDirectory("source")
        val first = Files.write(source.resolve("first.txt"), "first".toByteArray())
        val second = Files.write(source.resolve("second.txt"), "second".toByteArray())
        val definition = definition()
        val manager = manager()
        assertEquals(null, backup(definition, manager, WithEntities(listOf(first))))
        val saved = manager.states().values.single()
        // As saved by a run stopped after the first file: the second is listed, not processed.
        val listing = saved.entities
        val stopped = BackupState(
            saved.operation, saved.id, saved.started,
            DirectoryListing(setOf(first, second), listing.unmatched, listing.skipped, listing.collected, listing.sources, listing.pending, listing.processed, listing.failed),
            null, null, emptyList(), null
        )
        Files.write(first, "changed after the first run".toByteArray())

        assertEquals(null, backup(definition, manager, WithState(stopped)))
        val resumed = manager.states().getValue(saved.operation)
        assertEquals(setOf(first, second), resumed.entities.processed.keys)

        val target = Files.createTempDirectory("target")
        recover(definition, manager, target)
        assertArrayEquals("first".toByteArray(), recovered(target, first))
        assertArrayEquals("second".toByteArray(), recovered(target, second))
    }

    @Test
    fun aFailedUploadIsReportedAsAFailure() = runBlocking<Unit> {
        val source = Files.createTempDirectory("source")
        val file = Files.write(source.resolve("file.txt"), "content".toByteArray())
        val definition = definition()
        val manager = manager()
        // The API answers; the core node that takes the crates does not.
        val noCore = ServerSession(session.api, Core(HttpEndpointAddress("http://127.0.0.1:1")) { credentials }, oauth) { _, _ -> Success(null) }

        backup(definition, manager, WithEntities(listOf(file)), noCore)
        val state = manager.states().values.single()
        assertTrue(state.entities.failed.getValue(file), state.entities.failed.getValue(file).startsWith("ConnectException"))
        assertEquals(emptySet<Path>(), state.entities.processed.keys)
    }
}
