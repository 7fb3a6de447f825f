package app.schedules

import app.persistence.ActiveScheduleEntity
import marks.MarkRecord

/**
 * The active schedule that a row of `active_schedules` stands for; active schedules sort by their row id.
 */
fun toActiveSchedule(entity: ActiveScheduleEntity): MarkRecord = MarkRecord(entity)
