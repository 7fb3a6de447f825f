/*
 * Maps every active_schedules row to an entity by column position, in the order the database
 * returns the rows, with no sorting.
 */
package app.persistence

import java.util.UUID
import java.util.concurrent.Callable

/**
 * Reads every row of `active_schedules`. Kind 0 runs once for a suspending read; kind 1 is the query that a
 * LiveData runs again each time the table changes.
 */
class ActiveScheduleQuery(private val dao: ActiveScheduleDao, val kind: Int) : Callable<List<ActiveScheduleEntity>?> {
    /**
     * The column indexes follow the SELECT list, and use closes the cursor even when malformed
     * schedule text makes UUID.fromString throw and end the read.
     */
    override fun call(): List<ActiveScheduleEntity> =
        dao.database.query("SELECT `id`, `schedule`, `type`, `data` FROM `active_schedules`", null).use { cursor ->
            val entities = ArrayList<ActiveScheduleEntity>(cursor.count)
            while (cursor.moveToNext()) {
                entities.add(
                    ActiveScheduleEntity(
                        cursor.getLong(0),
                        UUID.fromString(cursor.getString(1)),
                        cursor.getString(2),
                        if (cursor.isNull(3)) null else cursor.getString(3),
                    ),
                )
            }
            entities
        }
}
