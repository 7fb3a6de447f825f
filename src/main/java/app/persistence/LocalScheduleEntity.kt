package app.persistence

import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.util.UUID

/**
 * One row of `local_schedules`: a schedule made on this device.
 */
data class LocalScheduleEntity(
    val id: UUID,
    val name: String,
    val start: LocalDateTime,
    val interval: Duration,
    val created: Instant,
)
