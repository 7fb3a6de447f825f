/*
 * Body for creating a dataset definition; the @Json names give the snake_case keys, and unlike
 * DatasetDefinition it has no id or timestamps.
 */
package stasis.client_android.lib.model.server.api.requests

import com.squareup.moshi.Json
import stasis.client_android.lib.model.server.datasets.DatasetDefinition
import java.util.UUID

data class CreateDatasetDefinition(
    val info: String,
    val device: UUID,
    @Json(name = "redundant_copies") val redundantCopies: Int,
    @Json(name = "existing_versions") val existingVersions: DatasetDefinition.Retention,
    @Json(name = "removed_versions") val removedVersions: DatasetDefinition.Retention,
)
