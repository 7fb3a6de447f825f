/*
 * Collects what is known about one file. readFileSnapshot reads its POSIX attributes without
 * following links, and digestFile feeds its content into a caller's digest. CratesResolver then
 * maps the resulting checksum to the crates the file keeps. FileSnapshot works out its times,
 * owner, group and permission text from the attributes each time one is read.
 */
package app.metadata

import app.sync3.EntityAttributes
import app.sync3.FileAttributes
import java.math.BigInteger
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.Path
import java.nio.file.attribute.PosixFileAttributes
import java.nio.file.attribute.PosixFilePermissions
import java.security.MessageDigest
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID

/**
 * The checksum of file content.
 */
object ChecksumProvider {
    const val algorithm: String = "SHA-256"
}

/**
 * What the file system tells about one entity; isDirectory is true for directories, which have no
 * content of their own.
 */
class FileSnapshot(
    val path: Path,
    val attributes: PosixFileAttributes,
    val linkTarget: Path?,
    val isHidden: Boolean
) {
    val isDirectory: Boolean get() = attributes.isDirectory
    val isSymbolicLink: Boolean get() = attributes.isSymbolicLink
    // to the millisecond, as a dataset entry's metadata keeps them
    val creationTime: Instant get() = attributes.creationTime().toInstant().truncatedTo(ChronoUnit.MILLIS)
    val lastModifiedTime: Instant get() = attributes.lastModifiedTime().toInstant().truncatedTo(ChronoUnit.MILLIS)
    val owner: String get() = attributes.owner().name
    val group: String get() = attributes.group().name
    val permissions: String get() = PosixFilePermissions.toString(attributes.permissions())
}

fun readFileSnapshot(path: Path): FileSnapshot {
    // With NOFOLLOW_LINKS a symbolic link reports its own attributes, so isSymbolicLink can be
    // true and the link itself is described, not its target.
    val attributes = Files.readAttributes(path, PosixFileAttributes::class.java, LinkOption.NOFOLLOW_LINKS)
    val linkTarget = if (attributes.isSymbolicLink) Files.readSymbolicLink(path) else null
    return FileSnapshot(path, attributes, linkTarget, Files.isHidden(path))
}

/**
 * Adds the whole content to digest without resetting or finishing it, so the caller owns the
 * digest's state and reads the checksum afterwards; the stream is closed even when a read fails.
 */
fun digestFile(path: Path, digest: MessageDigest) {
    Files.newInputStream(path).use { input ->
        val buffer = ByteArray(8192)
        while (true) {
            val read = input.read(buffer)
            if (read < 0) break
            digest.update(buffer, 0, read)
        }
    }
}

/**
 * The crates of a file with the given checksum: mode 0 (backup) keeps the crates of the existing
 * metadata when the content is unchanged, and has none yet otherwise (they are known once
 * uploaded); any other mode (recovery) keeps the crates of the metadata the file is compared with.
 */
class CratesResolver(private val metadata: EntityAttributes?, private val mode: Int) : (BigInteger) -> Map<Path, UUID> {
    override fun invoke(checksum: BigInteger): Map<Path, UUID> {
        val existing = metadata as? FileAttributes ?: return emptyMap()
        // E.g. in mode 0, a stored checksum of 5 against a new one of 7 gives an empty map, while
        // 5 against 5 keeps the stored crates; in mode 1 the stored crates are kept either way.
        return if (mode != 0 || existing.checksum == checksum) existing.crates else emptyMap()
    }
}
