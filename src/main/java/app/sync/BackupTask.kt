/*
 * Ties one backup run's collection task, providers and descriptor to the server calls that the run
 * needs. uploadEntity sends a changed entity's content through FileUploader. createEntry encrypts
 * the final dataset metadata, stores it as a crate of its own and registers a dataset entry that
 * names that crate and every content crate.
 */
package app.sync

import app.metadata.codec.InternalUtils
import app.sync3.DatasetMetadata
import app.sync3.EntityAttributes
import app.sync3.FileAttributes
import app.sync3.SourceEntity
import backup.Descriptor
import backup.Providers
import client.CollectionTask
import encryption.CryptoProvider
import okio.Buffer
import stasis.client_android.lib.model.core.Manifest
import stasis.client_android.lib.model.server.api.requests.CreateDatasetEntry
import java.math.BigInteger
import java.util.UUID

/**
 * One backup run of [descriptor]: what it collects ([collection]), where it uploads ([providers])
 * and in which parts ([limit] bytes at most).
 */
class BackupTask(
    val collection: CollectionTask,
    val providers: Providers,
    val descriptor: Descriptor,
    val operation: UUID
) {
    /**
     * Evaluated once, when the task is built, from the descriptor.
     */
    val limit: Long = descriptor.limits.maxPartSize

    /** The metadata of the latest entry, if any. */
    val metadata: DatasetMetadata? = descriptor.latestMetadata

    /**
     * Uploads the (encrypted) metadata crate and creates the dataset entry that refers to it and
     * to the crates of the content.
     */
    suspend fun createEntry(metadata: DatasetMetadata) {
        val session = providers.clients
        val device = session.getDeviceId()
        // A fresh crate id for each entry. The metadata keys depend on this id, and the manifest
        // below names the same id.
        val metadataCrate = UUID.randomUUID()
        val keys = descriptor.deviceSecret.deriveMetadataKeys(metadataCrate)
        val encrypted = CryptoProvider.encrypt(InternalUtils.encodeCrate(metadata), keys)
        val copies = descriptor.targetDataset.redundantCopies
        session.core.storeManifest(
            Manifest(metadataCrate, encrypted.size.toLong(), copies, device, device),
            Buffer().write(encrypted)
        )
        // Only FileAttributes carry crates. toSet lists a crate once even when several entities,
        // or both maps, refer to it.
        val crates = (metadata.contentChanged.values + metadata.metadataChanged.values)
            .flatMap { (it as? FileAttributes)?.crates?.values ?: emptyList() }
            .toSet()
        // The metadata crate is already stored when this runs, so a failed entry leaves that crate
        // stored with no entry referring to it.
        session.createDatasetEntry(
            CreateDatasetEntry(descriptor.targetDataset.id, device, crates, metadataCrate)
        ).getOrThrow()
    }

    /** Uploads the content of a changed entity; the result holds the crates it went into. */
    suspend fun uploadEntity(operation: UUID, entity: SourceEntity): EntityAttributes {
        // Null metadata, or any kind other than FileAttributes, counts as zero bytes.
        val size = (entity.currentMetadata as? FileAttributes)?.size ?: 0L
        return FileUploader(this, operation, entity, BigInteger.valueOf(size)).upload()
    }
}
