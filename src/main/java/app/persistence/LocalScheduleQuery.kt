/*
 * Maps every local_schedules row to an entity and decodes each column back from the form
 * ScheduleConverters stores it in.
 */
package app.persistence

import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.util.UUID
import java.util.concurrent.Callable

/**
 * Reads every row of `local_schedules` (interval in seconds, creation time in epoch milliseconds). Kind 0 runs once
 * for a suspending read; kind 1 is the query that a LiveData runs again each time the table changes.
 */
class LocalScheduleQuery(private val dao: LocalScheduleDao, val kind: Int) : Callable<List<LocalScheduleEntity>?> {
    /**
     * The indexes follow the SELECT list, and use closes the cursor even when a parse throws and
     * ends the whole read.
     */
    override fun call(): List<LocalScheduleEntity> =
        dao.database.query("SELECT `id`, `info`, `start`, `interval`, `created` FROM `local_schedules`", null).use { cursor ->
            val entities = ArrayList<LocalScheduleEntity>(cursor.count)
            while (cursor.moveToNext()) {
                // For example, interval 5400 becomes a 90-minute Duration and created 1000 becomes
                // one second after the epoch; start must be ISO text of the kind
                // LocalDateTime.toString writes.
                entities.add(
                    LocalScheduleEntity(
                        UUID.fromString(cursor.getString(0)),
                        cursor.getString(1),
                        LocalDateTime.parse(cursor.getString(2)),
                        Duration.ofSeconds(cursor.getLong(3)),
                        Instant.ofEpochMilli(cursor.getLong(4)),
                    ),
                )
            }
            entities
        }
}
