/*
 * Decides for each path whether a recovery includes it.
 */
package app.request

import app.network.internal.RecoveryDestination
import java.nio.file.Path

/**
 * What a recovery restores and where: the entities whose path matches [filter] (all of them when
 * there is none), written to [destination].
 */
data class RequestContext(val filter: Regex?, val destination: RecoveryDestination) {
    /**
     * containsMatchIn matches anywhere in the path text, so the filter docs accepts /a/my-docs/b.
     */
    fun matches(path: Path): Boolean = filter?.containsMatchIn(path.toString()) ?: true
}
