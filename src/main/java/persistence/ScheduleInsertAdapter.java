/*
 * Binds a LocalScheduleEntity to an insert-or-replace on local_schedules, turning its UUID,
 * date-time, duration and instant into text or long columns through the given ScheduleConverters.
 */
package persistence;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import app.persistence.LocalScheduleEntity;
import app.persistence.ScheduleConverters;

/** Room's insert adapter of the local schedules: binds an entity's values to the insert statement, in column order. */
public final class ScheduleInsertAdapter extends EntityInsertAdapter<LocalScheduleEntity> {
    /**
     * Does every type conversion; whenever it returns null, that column gets NULL.
     */
    private final ScheduleConverters converters;

    public ScheduleInsertAdapter(ScheduleConverters converters) {
        this.converters = converters;
    }

    @Override
    protected String createQuery() {
        // OR REPLACE lets a schedule whose id already has a row overwrite that row, so the same
        // insert both adds and edits.
        return "INSERT OR REPLACE INTO `local_schedules` (`id`,`info`,`start`,`interval`,`created`) VALUES (?,?,?,?,?)";
    }

    @Override
    public void bind(SQLiteStatement statement, LocalScheduleEntity entity) {
        // Each converted value is checked because bindText and bindLong take non-null values;
        // bindNull stands in for a missing one.
        String id = converters.uuidToString(entity.id);
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, id);
        }
        // The name goes into the info column and is bound without a null check.
        statement.bindText(2, entity.name);
        String start = converters.localDateTimeToString(entity.start);
        if (start == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, start);
        }
        // Interval and created are bound as longs in whatever units the converters produce.
        Long interval = converters.durationToLong(entity.interval);
        if (interval == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, interval);
        }
        Long created = converters.instantToLong(entity.created);
        if (created == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, created);
        }
    }
}
