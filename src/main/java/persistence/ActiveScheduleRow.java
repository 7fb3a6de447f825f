/*
 * An immutable row of the active schedules table. The id is passed to and held by the superclass,
 * and the other three fields fill the schedule, type and data columns.
 */
package persistence;

import java.util.UUID;

import storage.ScheduleDeleteArgs;

/** An active schedule's row: the schedule, the type of operation it starts and that operation's data (id 0: not stored yet). */
public final class ActiveScheduleRow extends ScheduleDeleteArgs {
    public final UUID schedule;
    public final String type;
    public final String data;

    public ActiveScheduleRow(long id, UUID schedule, String type, String data) {
        super(id);
        this.schedule = schedule;
        this.type = type;
        this.data = data;
    }
}
