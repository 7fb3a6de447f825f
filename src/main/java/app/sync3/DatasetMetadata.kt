package app.sync3

import app.support.MultiRoleAdapter

import java.nio.file.Path

/**
 * Contains metadata about files whose content or metadata changed
 */
internal data class DatasetMetadata(
    val contentChanged: Map<Path, FileTimestamps>,
    val metadataChanged: Map<Path, FileTimestamps>,
    val filesystem: Filesystem
) {

    val metadataLoader: (Path) -> FileTimestamps? by lazy {
        { path: Path -> contentChanged[path] ?: metadataChanged[path] }
    }

    suspend fun findMetadata(path: Path, adapter: MultiRoleAdapter): FileTimestamps? {
        // A path missing from filesystem.index gives null instead of an exception.
        return when (val entry = filesystem.index[path] ?: return null) {
            is LocalFileEntry, PendingFileEntry -> {
                // contentChanged takes precedence over metadataChanged, as in metadataLoader. An
                // indexed path found in neither map throws.
                contentChanged[path] ?: metadataChanged[path] ?: run {
                    val paramName = path.toAbsolutePath()

                    throw IllegalArgumentException("Metadata for entity [$paramName] not found")
                }
            }

            is StoredFileEntry -> adapter
                .operationsApi
                .removeCrate(entry.metadataHash)
                .getOrThrow()
                .run {
                    // getOrThrow rethrows a failed removeCrate before this lookup runs.
                    contentChanged[path]
                        ?: metadataChanged[path]
                        ?: throw IllegalArgumentException(
                            "Expected metadata for entity " +
                                    "[${path.toAbsolutePath()}] but none was found in metadata " +
                                    "for entry [${entry.metadataHash}]"
                        )
                }
        }
    }

    /**
     * Unlike findMetadata, a path that is not indexed also throws here.
     */
    suspend fun getMetadata(file: Path, adapter: MultiRoleAdapter): FileTimestamps {
        return findMetadata(file, adapter)
            ?: throw IllegalArgumentException("Required metadata for entity [${file.toAbsolutePath()}] not found")
    }
}
