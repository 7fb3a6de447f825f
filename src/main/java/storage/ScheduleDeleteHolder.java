/*
 * Its one adapter pairs a delete statement with a binder that fills the placeholder from
 * ScheduleDeleteArgs.
 */
package storage;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

/** Removes rows from `active_schedules` by their id (ActionDispatcher kind 25 returns the number removed). */
public final class ScheduleDeleteHolder {
    public final EntityDeleteOrUpdateAdapter<ScheduleDeleteArgs> insertAdapter = new EntityDeleteOrUpdateAdapter<ScheduleDeleteArgs>() {
        @Override
        protected String createQuery() {
            return "DELETE FROM `active_schedules` WHERE `id` = ?";
        }

        @Override
        protected void bind(SQLiteStatement statement, ScheduleDeleteArgs entity) {
            // Index 1 because SQLite placeholders count from one; an id with no row deletes
            // nothing.
            statement.bindLong(1, entity.id);
        }
    };
}
