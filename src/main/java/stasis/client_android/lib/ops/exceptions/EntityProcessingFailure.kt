package stasis.client_android.lib.ops.exceptions

import java.nio.file.Path

/**
 * Processing the entity failed with [cause].
 */
class EntityProcessingFailure(val entity: Path, override val cause: Throwable) :
    Exception("Processing of entity [$entity] failed: [${cause.message}]", cause)
