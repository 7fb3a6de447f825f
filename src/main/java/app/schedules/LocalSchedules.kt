/*
 * SQLite helper for the schedules made on this device: onCreate makes the table, schedules reads
 * every row into a Schedule, put inserts or replaces by id, and delete removes by id. The values
 * are stored the way ScheduleConverters stores them: ids and start times as text, intervals in
 * seconds and creation times in epoch milliseconds.
 */
package app.schedules

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.util.UUID
import stasis.client_android.lib.model.server.schedules.Schedule

/**
 * The schedules made on this device (table local_schedules of the schedules database), as server-style
 * schedules that are not public.
 */
class LocalSchedules(context: Context) : SQLiteOpenHelper(context, "local_schedules.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `local_schedules` (`id` TEXT NOT NULL, `info` TEXT NOT NULL, `start` TEXT NOT NULL, " +
                "`interval` INTEGER NOT NULL, `created` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    /**
     * Sorted by info rather than by row order, and toList runs inside use, before the cursor
     * closes.
     */
    fun schedules(): List<Schedule> =
        readableDatabase.rawQuery("SELECT `id`, `info`, `start`, `interval`, `created` FROM `local_schedules`", null).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor else null }.map {
                // The same Instant goes into both of Schedule's last two arguments.
                val created = Instant.ofEpochMilli(it.getLong(4))
                Schedule(
                    UUID.fromString(it.getString(0)), it.getString(1), false, LocalDateTime.parse(it.getString(2)),
                    Duration.ofSeconds(it.getLong(3)), created, created,
                )
            }.sortedBy { it.info }.toList()
        }

    /**
     * Seconds and milliseconds drop finer parts, so Duration.ofMillis(1500) reads back as one
     * second.
     */
    fun put(schedule: Schedule) {
        // INSERT OR REPLACE on the id primary key, so putting an id that is already stored
        // overwrites that row.
        writableDatabase.execSQL(
            "INSERT OR REPLACE INTO `local_schedules` (`id`,`info`,`start`,`interval`,`created`) VALUES (?,?,?,?,?)",
            arrayOf(
                schedule.id.toString(), schedule.info, schedule.start.toString(), schedule.interval.seconds,
                schedule.created.toEpochMilli(),
            ),
        )
    }

    fun delete(id: UUID) {
        writableDatabase.execSQL("DELETE FROM local_schedules WHERE id == ?", arrayOf(id.toString()))
    }
}
