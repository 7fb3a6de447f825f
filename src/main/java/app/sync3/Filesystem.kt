/*
 * Maps each entity path of a dataset entry to a FileEntry naming where that entity's metadata can
 * be read.
 */
package app.sync3

import java.nio.file.Path
import java.util.UUID

/**
 * Where the metadata of each entity of a dataset entry is kept: in this entry (new or updated)
 * or in an earlier entry.
 */
data class Filesystem(val entities: Map<Path, FileEntry>)

/**
 * Sealed, so a when over the three kinds below needs no else branch.
 */
sealed class FileEntry

/** New in this entry. */
object LocalFileEntry : FileEntry()

/** Updated in this entry. */
object PendingFileEntry : FileEntry()

/** Unchanged; its metadata is kept in the earlier entry [uuid]. */
data class StoredFileEntry(val uuid: UUID) : FileEntry()
