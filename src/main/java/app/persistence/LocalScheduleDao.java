/*
 * Holds the database along with the converters and the insert adapter that bind local schedule
 * values for writes.
 */
package app.persistence;

import androidx.room.RoomDatabase;

import persistence.ScheduleInsertAdapter;

/**
 * Room's DAO of the schedules made on this device (table `local_schedules` of [database]): its statements run
 * as ActionDispatcher kinds 26 (delete by id) and 27 (insert or replace, bound by [insertAdapter]).
 */
public final class LocalScheduleDao {
    public final RoomDatabase database;
    public final ScheduleConverters typeConverters = new ScheduleConverters();
    /**
     * Java runs field initializers in textual order, so typeConverters already exists when the
     * adapter is built with that same instance.
     */
    public final ScheduleInsertAdapter insertAdapter = new ScheduleInsertAdapter(typeConverters);

    public LocalScheduleDao(RoomDatabase database) {
        this.database = database;
    }
}
