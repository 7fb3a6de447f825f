/*
 * Turns local schedule values into column types and passes null through, so the column gets NULL.
 */
package app.persistence;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.util.UUID;

/** How the local schedules' values are stored: ids and start times as text, intervals in seconds, times in epoch millis. */
public final class ScheduleConverters {
    public String uuidToString(UUID value) {
        return value == null ? null : value.toString();
    }

    public String localDateTimeToString(LocalDateTime value) {
        return value == null ? null : value.toString();
    }

    public Long durationToLong(Duration value) {
        // getSeconds drops any sub-second part, so Duration.ofMillis(1500) is stored as 1.
        return value == null ? null : value.getSeconds();
    }

    public Long instantToLong(Instant value) {
        // Precision is milliseconds, so finer Instant parts are dropped.
        return value == null ? null : value.toEpochMilli();
    }
}
