/*
 * Holds a server schedule, with the JSON key is_public mapped to isPublic, and computes when it
 * next fires against the local clock.
 */
package stasis.client_android.lib.model.server.schedules

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlin.math.max

@JsonClass(generateAdapter = true)
data class Schedule(
    val id: UUID,
    val info: String,
    @Json(name = "is_public") val isPublic: Boolean,
    val start: LocalDateTime,
    val interval: Duration,
    val created: Instant,
    val updated: Instant,
) {
    // First occurrence after now when the start has passed (interval of at least 1ms); otherwise the start itself.
    fun nextOccurrence(): LocalDateTime {
        val now = LocalDateTime.now()
        return if (start.isBefore(now)) {
            val period = max(interval.toMillis(), 1)
            // Example: start 10:00, now 10:25, interval 10 minutes gives 1,500,000 / 600,000 = 2,
            // plus 1 = 3, so 10:30; the +1 keeps the result strictly after now.
            val occurred = (start.until(now, ChronoUnit.MILLIS) / period) + 1
            start.plus(period * occurred, ChronoUnit.MILLIS)
        } else {
            start
        }
    }
}
