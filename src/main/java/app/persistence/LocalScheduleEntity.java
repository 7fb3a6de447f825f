/*
 * Immutable value for one local schedule, built from a row by LocalScheduleQuery; the constructor
 * takes the fields in column order, id first and created last.
 */
package app.persistence;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.util.UUID;

/** A schedule made on this device: one row of `local_schedules` (its name is stored as `info`). */
public final class LocalScheduleEntity {
    public final UUID id;
    public final String name;
    public final LocalDateTime start;
    /**
     * Stored in whole seconds, so any fraction of a second is lost on a round trip.
     */
    public final Duration interval;
    public final Instant created;

    public LocalScheduleEntity(UUID id, String name, LocalDateTime start, Duration interval, Instant created) {
        this.id = id;
        this.name = name;
        this.start = start;
        this.interval = interval;
        this.created = created;
    }
}
