package app.persistence

import androidx.room.RoomDatabase

/**
 * Reads the `active_schedules` table of [database].
 */
class ActiveScheduleDao(val database: RoomDatabase)
