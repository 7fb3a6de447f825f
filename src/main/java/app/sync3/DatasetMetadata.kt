package app.sync3

import app.sync.state.ServerSession

import java.nio.file.Path

/**
 * Contains metadata about files whose content or metadata changed
 */
data class DatasetMetadata(
    val contentChanged: Map<Path, EntityAttributes>,
    val metadataChanged: Map<Path, EntityAttributes>,
    val filesystem: Filesystem
) {

    /** The size of the content of the files whose content or metadata changed. */
    @JvmField
    val totalSize: Lazy<Long> = lazy {
        (contentChanged.values + metadataChanged.values).sumOf { (it as? FileAttributes)?.size ?: 0L }
    }

    val metadataLoader: (Path) -> EntityAttributes? by lazy {
        { path: Path -> contentChanged[path] ?: metadataChanged[path] }
    }

    suspend fun findMetadata(path: Path, session: ServerSession): EntityAttributes? {
        // A path missing from filesystem.entities gives null instead of an exception.
        return when (val entry = filesystem.entities[path] ?: return null) {
            is LocalFileEntry, PendingFileEntry -> {
                // contentChanged takes precedence over metadataChanged, as in metadataLoader. An
                // indexed path found in neither map throws.
                contentChanged[path] ?: metadataChanged[path] ?: run {
                    val absolutePath = path.toAbsolutePath()

                    throw IllegalArgumentException("Metadata for entity [$absolutePath] not found")
                }
            }

            is StoredFileEntry -> session
                .fetchMetadata(session.load(entry.uuid).getOrThrow())
                .getOrThrow()
                .let { it ?: throw IllegalArgumentException("Metadata of entry [${entry.uuid}] not found") }
                .run {
                    // getOrThrow rethrows a failed load of the earlier entry before this lookup runs.
                    contentChanged[path]
                        ?: metadataChanged[path]
                        ?: throw IllegalArgumentException(
                            "Expected metadata for entity " +
                                    "[${path.toAbsolutePath()}] but none was found in metadata " +
                                    "for entry [${entry.uuid}]"
                        )
                }
        }
    }

    /**
     * Unlike findMetadata, a path that is not indexed also throws here.
     */
    suspend fun getMetadata(file: Path, session: ServerSession): EntityAttributes {
        return findMetadata(file, session)
            ?: throw IllegalArgumentException("Required metadata for entity [${file.toAbsolutePath()}] not found")
    }
}
