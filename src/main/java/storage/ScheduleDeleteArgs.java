/*
 * Holds only the id that ScheduleDeleteHolder binds into its delete statement.
 */
package storage;

/** The key of an active schedule's row (`active_schedules`.`id`): what removing the row binds. */
public class ScheduleDeleteArgs {
    public final long id;

    public ScheduleDeleteArgs(long id) {
        this.id = id;
    }
}
