/*
 * Server model of a dataset definition with two retention rules, one for existing versions and one
 * for removed versions. Each Retention pairs a Policy with a Duration, which Formats reads as
 * whole seconds.
 */
package stasis.client_android.lib.model.server.datasets

import com.squareup.moshi.Json
import java.time.Duration
import java.time.Instant
import java.util.UUID

data class DatasetDefinition(
    val id: UUID,
    val info: String,
    val device: UUID,
    @Json(name = "redundant_copies") val redundantCopies: Int,
    @Json(name = "existing_versions") val existingVersions: Retention,
    @Json(name = "removed_versions") val removedVersions: Retention,
    val created: Instant,
    val updated: Instant,
) {
    /**
     * How long and how many versions are kept: policy_type is "at-most" (with versions), "latest-only" or "all".
     */
    data class Retention(
        val policy: Policy,
        val duration: Duration,
    ) {
        /**
         * versions is nullable, so a policy without a count can leave it out.
         */
        data class Policy(
            @Json(name = "policy_type") val policyType: String,
            val versions: Int?,
        )
    }
}
