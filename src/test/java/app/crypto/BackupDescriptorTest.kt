/*
 * Runs the descriptor lookup, CryptoUtil(3).fetchDatasetEntries, against a StandInServer. start()
 * registers a user and a device, builds a KeyDeriver from a random secret, and builds a
 * ServerSession whose metadata hook decrypts an entry's crate with keys derived for that entry and
 * then decodes it. credentials starts as NoCredentials and is replaced by a bearer token after the
 * password grant. The first test creates a definition, checks that the descriptor has neither an
 * entry nor metadata, pushes metadata through BackupTask.createEntry, and expects the next
 * descriptor to return exactly that metadata. The second test expects a Failure for a definition
 * that does not exist.
 */
package app.crypto

import app.backup.Staging
import app.cache.Failure
import app.cache.Result
import app.cache.Success
import app.compression.CompressionProvider
import app.metadata.codec.InternalUtils
import app.network.OAuthClient
import app.state.BackupState
import app.sync.BackupTask
import app.sync.state.Core
import app.sync.state.BootstrapClient
import app.sync.state.PasswordGrant
import app.sync.state.ServerSession
import app.sync.state.SyncCore
import app.sync3.DirectoryAttributes
import app.sync3.DatasetMetadata
import app.sync3.Filesystem
import app.sync3.LocalFileEntry
import auth.BasicCredentials
import auth.BearerCredentials
import auth.Credentials
import auth.NoCredentials
import backup.Collector
import backup.Descriptor
import backup.Limits
import backup.Providers
import client.CollectionTask
import crypto.AuthenticationKeyConfig
import crypto.Config
import crypto.DerivationConfig
import crypto.EncryptionConfig
import crypto.EncryptionKeyDerivationConfig
import crypto.EncryptionSecretConfig
import crypto.KeyDeriver
import encryption.CryptoProvider
import endpoint.HttpEndpointAddress
import kotlinx.coroutines.runBlocking
import okio.ByteString.Companion.toByteString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import stasis.client_android.lib.model.server.api.requests.CreateDatasetDefinition
import stasis.client_android.lib.model.server.datasets.DatasetDefinition
import stubs.server.StandInServer
import java.nio.file.Paths
import java.time.Duration
import java.time.Instant
import java.util.UUID
import kotlin.random.Random

/** What a backup starts from: the definition, its latest entry and that entry's metadata, read back from the server. */
class BackupDescriptorTest {
    private lateinit var server: StandInServer
    private lateinit var session: ServerSession
    private lateinit var secret: KeyDeriver
    /**
     * The client lambdas in start() read this on every request, so assigning it after login
     * applies to all later calls.
     */
    private var credentials: Credentials = NoCredentials
    /**
     * A stub Collector whose task does nothing and whose state is null.
     */
    private val collector = object : Collector() {
        override fun toTask(): CollectionTask = object : CollectionTask() {}
        override fun getState(): BackupState? = null
    }

    @Before
    fun start() = runBlocking {
        // A long token life, because nothing here renews the single token obtained in start().
        server = StandInServer(Integer.getInteger("stand-in.port", 0), 600).start()
        server.addUser("user", "secret")
        val parameters = BootstrapClient(server.address()).bootstrap(server.addDevice("user", "phone"))
        val client = parameters.authentication
        val device = UUID.fromString(parameters.serverApi.device)
        // One EncryptionSecretConfig of size 32 serves all three encryption settings.
        val keys = EncryptionSecretConfig(32)
        val config = Config(
            DerivationConfig(EncryptionKeyDerivationConfig(32, 100000, "test"), AuthenticationKeyConfig(true, 32, 100000, "test")),
            EncryptionConfig(keys, keys, keys)
        )
        // The user id and the 32-byte secret are random, so the derived keys change every run and
        // metadata can be read back only within the same test.
        secret = KeyDeriver(UUID.randomUUID(), device, Random.nextBytes(32).toByteString(), config)
        session = ServerSession(
            SyncCore(parameters.serverApi.url, device) { credentials },
            Core(HttpEndpointAddress(parameters.serverCore.address)) { credentials },
            OAuthClient(client.tokenEndpoint, BasicCredentials(client.clientId, client.clientSecret)),
        ) { entry, payload ->
            @Suppress("UNCHECKED_CAST")
            InternalUtils.decodeCrate(CryptoProvider.decrypt(payload, secret.deriveMetadataKeys(entry.metadata))) as Result<DatasetMetadata?>
        }
        credentials = BearerCredentials((session.requestToken(null, PasswordGrant("user", "secret")) as Success).value.accessToken)
    }

    @After
    fun stop() = server.stop()

    private suspend fun descriptor(definition: UUID, providers: Providers): Result<Descriptor> =
        CryptoUtil(3).fetchDatasetEntries(definition, collector, secret, Limits(), providers)

    @Test
    fun theNextBackupStartsFromTheMetadataTheLastOnePushed() = runBlocking<Unit> {
        // A policy of "all" with a one-day duration, used for both retention settings of the
        // definition.
        val retention = DatasetDefinition.Retention(DatasetDefinition.Retention.Policy("all", null), Duration.ofDays(1))
        val definition = session.api.create(CreateDatasetDefinition("files", session.getDeviceId(), 1, retention, retention)).definition
        // The last argument is a callback that ignores both of its arguments.
        val providers = Providers(Staging(), CompressionProvider(emptySet()), session) { _, _ -> }

        val first = (descriptor(definition, providers) as Success).value
        assertEquals(definition, first.targetDataset.id)
        // A new definition has no entries yet, so the descriptor has neither an entry nor metadata
        // to start from.
        assertNull(first.latestEntry)
        assertNull(first.latestMetadata)

        val dir = Paths.get("/data/docs").toAbsolutePath()
        // The same Path keys both maps, so the equality check later also needs paths to survive
        // encryption and decoding unchanged.
        val pushed = DatasetMetadata(
            emptyMap(),
            mapOf(dir to DirectoryAttributes(dir, null, false, Instant.ofEpochSecond(1), Instant.ofEpochSecond(2), "user", "users", "rwxr-xr-x")),
            Filesystem(mapOf(dir to LocalFileEntry))
        )
        // createEntry with a random id pushes this metadata, which gives the definition its latest
        // entry.
        BackupTask(collector.toTask(), providers, first, UUID.randomUUID()).createEntry(pushed)

        val next = (descriptor(definition, providers) as Success).value
        // Equality with what was pushed shows the metadata made the full trip through encryption,
        // the server and the session's decryption hook.
        assertEquals(pushed, next.latestMetadata)
        assertEquals(definition, next.latestEntry!!.definition)
    }

    @Test
    fun anUnknownDefinitionGivesNoDescriptor() = runBlocking<Unit> {
        val providers = Providers(Staging(), CompressionProvider(emptySet()), session) { _, _ -> }
        assertTrue(descriptor(UUID.randomUUID(), providers) is Failure)
    }
}
