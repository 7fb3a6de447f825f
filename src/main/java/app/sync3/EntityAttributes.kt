/*
 * Holds the metadata kept for one entity, with differsFrom deciding whether it changed.
 * differsFrom compares every field except path, and compares size and checksum only when both
 * sides are files. So a FileAttributes and a DirectoryAttributes with equal shared fields do not
 * differ, while two files that match except for size 10 against 12 do.
 */
package app.sync3

import java.math.BigInteger
import java.nio.file.Path
import java.time.Instant
import java.util.UUID

/**
 * Metadata of one file system entity: a file with content (FileAttributes) or a directory
 * (DirectoryAttributes).
 */
sealed class EntityAttributes {
    abstract val path: Path
    abstract val link: Path?
    abstract val isHidden: Boolean
    abstract val created: Instant
    abstract val updated: Instant
    abstract val owner: String
    abstract val group: String
    abstract val permissions: String

    /**
     * True when the attributes (and, for files, the content) differ; the path is not compared, so
     * a recovered copy elsewhere compares with its source.
     */
    fun differsFrom(other: EntityAttributes): Boolean =
        link != other.link || isHidden != other.isHidden || created != other.created ||
            updated != other.updated || owner != other.owner || group != other.group ||
            permissions != other.permissions ||
            (this is FileAttributes && other is FileAttributes && (size != other.size || checksum != other.checksum))
}

/**
 * crates maps part paths to crate ids, and details exposes that same map as a plain Java field.
 */
data class FileAttributes(
    override val path: Path,
    override val link: Path?,
    override val isHidden: Boolean,
    override val created: Instant,
    override val updated: Instant,
    override val owner: String,
    override val group: String,
    override val permissions: String,
    @JvmField val size: Long,
    @JvmField val checksum: BigInteger,
    val crates: Map<Path, UUID>,
    val compression: String
) : EntityAttributes() {
    /** The crates of the file's content, as ActionDispatcher kind 0 reads them. */
    @JvmField
    val details: Map<Path, UUID> = crates
}

/**
 * Has no size or checksum, so differsFrom compares only the fields it shares with files.
 */
data class DirectoryAttributes(
    override val path: Path,
    override val link: Path?,
    override val isHidden: Boolean,
    override val created: Instant,
    override val updated: Instant,
    override val owner: String,
    override val group: String,
    override val permissions: String
) : EntityAttributes()
