package app.persistence

import androidx.room.RoomDatabase

/**
 * Reads the `local_schedules` table of [database].
 */
class LocalScheduleDao(val database: RoomDatabase)
