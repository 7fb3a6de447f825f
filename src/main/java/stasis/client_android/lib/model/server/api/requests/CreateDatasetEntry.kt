/*
 * The fields of a DatasetEntry without its id and creation instant.
 */
package stasis.client_android.lib.model.server.api.requests

import java.util.UUID

data class CreateDatasetEntry(
    val definition: UUID,
    val device: UUID,
    val data: Set<UUID>,
    val metadata: UUID,
)
