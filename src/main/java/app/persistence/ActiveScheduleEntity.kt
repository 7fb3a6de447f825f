/*
 * Row value for the active schedules; data is nullable because its column may be NULL.
 */
package app.persistence

import java.util.UUID

/**
 * One row of `active_schedules`: the schedule that is active on this device, the kind of work it runs and that
 * work's data. Rows sort by their id.
 */
data class ActiveScheduleEntity(
    val id: Long,
    val schedule: UUID,
    val type: String,
    val data: String?,
) : Comparable<ActiveScheduleEntity> {
    /**
     * Long.compareTo avoids subtraction overflow, and rows with equal ids compare as 0 even when
     * their other fields differ.
     */
    override fun compareTo(other: ActiveScheduleEntity): Int = id.compareTo(other.id)
}
