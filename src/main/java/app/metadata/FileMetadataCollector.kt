/*
 * Builds attribute records for files on disk, both for a source entry and for a recovery target.
 * buildFileEntry and updateMetadataPath each read a snapshot on the IO dispatcher. They then pass
 * it to createFileMetadata together with a resolver and an options supplier. For regular files,
 * createFileMetadata hashes the file with SHA-256 and hands the digest to the resolver. Directory
 * snapshots skip hashing and both callbacks.
 */
package app.metadata

import app.callbacks.CompressionCallback
import app.compression.CompressionProvider
import app.network.internal.RecoveryDestination
import app.rules.RuleActionTask
import app.sync3.DirectoryAttributes
import app.sync3.EntityAttributes
import app.sync3.FileAttributes
import app.sync3.SourceEntity
import app.sync3.TargetEntity
import java.math.BigInteger
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.Path
import java.security.MessageDigest
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileMetadataCollector {

    companion object {
        /**
         * Shared instance; createFileMetadata computes its digest through this object rather than
         * through the receiver.
         */
        val INSTANCE = FileMetadataCollector()
        val SECOND_INSTANCE = FileMetadataCollector()
    }

    suspend fun createFileMetadata(
        file: FileSnapshot,
        checksum: ChecksumProvider,
        resultCallback: (BigInteger) -> Map<Path, UUID>,
        argumentsSupplier: () -> String
    ): EntityAttributes {
        // Directories get metadata without a digest
        if (file.isDirectory) {
            // Directories carry no size, digest, checksum or options, so neither callback is
            // invoked for them.
            return DirectoryAttributes(
                file.path,
                file.linkTarget, file.isHidden, file.creationTime,
                file.lastModifiedTime, file.owner,
                file.group, file.permissions
            )
        }
        // The digest is computed before either callback runs, because the resolver takes it as its
        // only input.
        val digest = INSTANCE.computeDigest(file.path, "SHA-256")
        // This local hides the checksum parameter, so the value stored in FileAttributes is the
        // resolver's map, not the provider.
        val checksum = resultCallback.invoke(digest)
        val size = file.attributes.size()
        val options = argumentsSupplier.invoke()
        return FileAttributes(
            file.path, file.linkTarget, file.isHidden, file.creationTime, file.lastModifiedTime,
            file.owner, file.group, file.permissions,
            size, digest, checksum, options
        )
    }


    suspend fun buildFileEntry(
        checksum: ChecksumProvider,
        compression: CompressionProvider,
        path: Path,
        metadata: EntityAttributes?
    ): SourceEntity {

        // Reading the snapshot is blocking file I/O, so it runs on the IO dispatcher.
        val snapshot = withContext(Dispatchers.IO) { readFileSnapshot(path) }
        // The previous metadata, which may be null, goes to a resolver built with 0 here and with
        // 1 in updateMetadataPath.
        val resolver = CratesResolver(metadata, 0)
        val task = RuleActionTask(compression, 4, path) as () -> String
        val newMetadata = createFileMetadata(snapshot, checksum, resolver, task)
        return SourceEntity(path, metadata, newMetadata)
    }


    suspend fun updateMetadataPath(
        checksum: ChecksumProvider,
        path: Path,
        destination: RecoveryDestination,
        metadata: EntityAttributes
    ): TargetEntity {
        // Starts with no new metadata; this object is returned unchanged when nothing exists at
        // the target path.
        val target = TargetEntity(path, destination, metadata, null)
        val options = arrayOf<LinkOption>()
        val targetPath = target.targetPath
        // With no options, symbolic links are followed, so a dangling link counts as missing.
        var exists: Boolean = Files.exists(targetPath, *options)
        if (!exists) {
            return target
        }
        val snapshot = withContext(Dispatchers.IO) { readFileSnapshot(targetPath) }
        val resolver = CratesResolver(metadata, 1)
        val callback = CompressionCallback(metadata)
        val newMetadata = createFileMetadata(snapshot, checksum, resolver, callback)
        // A new object is built rather than the first one changed, keeping its source path,
        // destination and existing metadata.
        return TargetEntity(target.sourcePath, target.destination, target.existingMetadata, newMetadata)
    }

    suspend fun computeDigest(path: Path, algorithm: String): BigInteger {
        val digest = MessageDigest.getInstance(algorithm)
        withContext(Dispatchers.IO) { digestFile(path, digest) }
        // Signum 1 reads the hash bytes as an unsigned magnitude, so a digest starting with byte
        // 0xFF still gives a positive number.
        return BigInteger(1, digest.digest())
    }
}
