/*
 * data is a Set, so duplicate ids in the JSON collapse into one.
 */
package stasis.client_android.lib.model.server.datasets

import java.time.Instant
import java.util.UUID

data class DatasetEntry(
    val id: UUID,
    val definition: UUID,
    val device: UUID,
    val data: Set<UUID>,
    val metadata: UUID,
    val created: Instant,
)
