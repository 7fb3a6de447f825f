/*
 * Describes a server user account with optional limits and a set of permission names; both classes
 * use generated Moshi adapters.
 */
package stasis.client_android.lib.model.server.users

import com.squareup.moshi.JsonClass
import java.math.BigInteger
import java.time.Duration
import java.time.Instant
import java.util.UUID

@JsonClass(generateAdapter = true)
data class User(
    val id: UUID,
    val salt: String,
    val active: Boolean,
    val limits: Limits?,
    val permissions: Set<String>,
    val created: Instant,
    val updated: Instant,
) {
    /**
     * Holds counts as Long, storage sizes as BigInteger and retention bounds as Duration.
     */
    @JsonClass(generateAdapter = true)
    data class Limits(
        val maxDevices: Long,
        val maxCrates: Long,
        val maxStorage: BigInteger,
        val maxStoragePerCrate: BigInteger,
        val maxRetention: Duration,
        val minRetention: Duration,
    )
}
