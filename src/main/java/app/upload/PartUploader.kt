/*
 * Uploads one file in two phases. FileCopyCoroutine first splits source into staged parts of at
 * most partSize bytes, encrypting each with keys derived from the device secret, the part's name
 * and the file's checksum. Each staged part is then stored through the core with its own manifest.
 * The crates reach complete in part order, and the staged parts are discarded whether storing
 * succeeds or throws.
 */
package app.upload

import app.sync.UploadCompletion
import app.sync.UploadWatcher
import app.sync3.EntityAttributes
import app.sync3.FileAttributes
import backup.Providers
import encryption.CryptoProvider
import fileio.CopyRequest
import fileio.FileCopyCoroutine
import okio.BufferedSource
import okio.source
import stasis.client_android.lib.model.core.Manifest
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.util.UUID

/**
 * Splits the (compressed) content into encrypted parts of at most [partSize] bytes, stores each
 * as a crate on the core node and completes with the crates.
 */
class PartUploader(
    private val source: BufferedSource,
    private val providers: Providers,
    private val progress: UploadWatcher,
    private val complete: UploadCompletion,
    private val partSize: Long
) {
    suspend fun upload(): EntityAttributes {
        val task = progress.task
        val entity = progress.entity.sourcePath
        // The entity must be a file; any other current metadata throws a ClassCastException here.
        val checksum = (progress.entity.currentMetadata as FileAttributes).checksum
        val deviceSecret = task.descriptor.deviceSecret
        val parts = FileCopyCoroutine(
            CopyRequest(
                providers = providers,
                tracker = progress,
                source = source,
                limit = partSize,
                sinkFactory = { part -> deviceSecret.deriveFileKeys(partPath(entity, part), checksum) },
                openSink = { sink, _, keys -> CryptoProvider.encrypt(sink, keys) }
            )
        ).invoke()
        try {
            val session = providers.clients
            val device = session.getDeviceId()
            val crates = LinkedHashMap<Path, UUID>()
            for ((cratePath, staged) in parts) {
                val crate = UUID.randomUUID()
                // The manifest records the staged part's size on disk and the dataset's redundant
                // copies, with the same device passed for both of the last two arguments.
                val manifest = Manifest(crate, Files.size(staged), task.descriptor.targetDataset.redundantCopies, device, device)
                // use closes the staged part's source once storeManifest returns or throws.
                staged.source().use { session.core.storeManifest(manifest, it) }
                crates[cratePath] = crate
            }
            return complete(crates)
        } finally {
            parts.forEach { (_, staged) -> providers.staging.discard(staged) }
        }
    }

    companion object {
        /** The name of part [part] of the entity, under which its keys are derived. */
        fun partPath(entity: Path, part: Int): Path = Paths.get("${entity.toAbsolutePath()}__part=$part")
    }
}
