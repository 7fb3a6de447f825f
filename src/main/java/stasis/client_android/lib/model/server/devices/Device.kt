/*
 * Server model of a device with optional limits; Formats reads its durations as seconds and its
 * storage figures as BigInteger from JSON numbers.
 */
package stasis.client_android.lib.model.server.devices

import com.squareup.moshi.JsonClass
import java.math.BigInteger
import java.time.Duration
import java.time.Instant
import java.util.UUID

@JsonClass(generateAdapter = true)
data class Device(
    val id: UUID,
    val name: String,
    val node: UUID,
    val owner: UUID,
    val active: Boolean,
    val limits: Limits?,
    val created: Instant,
    val updated: Instant,
) {
    @JsonClass(generateAdapter = true)
    data class Limits(
        val maxCrates: Long,
        val maxStorage: BigInteger,
        val maxStoragePerCrate: BigInteger,
        val maxRetention: Duration,
        val minRetention: Duration,
    )
}
