/*
 * Holds the Room insert adapter that writes one ActiveScheduleRow into the active schedules table,
 * binding its four values in column order.
 */
package persistence;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

/** Adds rows to `active_schedules` (ActionDispatcher kind 22 returns the new row's id). */
public final class ActiveScheduleInserter {
    public final EntityInsertAdapter<ActiveScheduleRow> insertAdapter = new EntityInsertAdapter<ActiveScheduleRow>() {
        @Override
        protected String createQuery() {
            // nullif(?, 0) stores an id of 0 as NULL, leaving the id to the database; with OR
            // ABORT, an insert that breaks a constraint fails instead of replacing a row.
            return "INSERT OR ABORT INTO `active_schedules` (`id`,`schedule`,`type`,`data`) VALUES (nullif(?, 0),?,?,?)";
        }

        @Override
        protected void bind(SQLiteStatement statement, ActiveScheduleRow entity) {
            statement.bindLong(1, entity.id);
            // The schedule UUID is stored as its string form.
            statement.bindText(2, entity.schedule.toString());
            statement.bindText(3, entity.type);
            // Only data is nullable here, so only it needs the bindNull branch.
            if (entity.data == null) {
                statement.bindNull(4);
            } else {
                statement.bindText(4, entity.data);
            }
        }
    };
}
