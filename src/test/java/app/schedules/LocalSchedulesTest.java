/*
 * Stores two schedules in LocalSchedules, replaces one by putting a schedule with the same id, and
 * deletes it by id, checking the list after each change.
 */
package app.schedules;

import static org.junit.Assert.assertEquals;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stasis.client_android.lib.model.server.schedules.Schedule;

@RunWith(RobolectricTestRunner.class)
public class LocalSchedulesTest {
    @Test
    public void storesReplacesAndDeletesLocalSchedules() {
        LocalSchedules store = new LocalSchedules(RuntimeEnvironment.getApplication());
        UUID id = UUID.randomUUID();
        Instant created = Instant.ofEpochMilli(1_700_000_000_000L);
        LocalDateTime start = LocalDateTime.of(2026, 1, 2, 3, 4);
        store.put(new Schedule(id, "daily", false, start, Duration.ofDays(1), created, created));
        Schedule other = new Schedule(UUID.randomUUID(), "backup", false, start, Duration.ofHours(2), created, created);
        store.put(other);
        // The same id replaces the stored schedule.
        Schedule updated = new Schedule(id, "weekly", false, start.plusHours(1), Duration.ofDays(7), created, created);
        store.put(updated);
        // The replaced schedule now comes after other, so a replacement does not keep its first
        // place in the list.
        assertEquals(Arrays.asList(other, updated), store.schedules());

        // Deleting by id removes only the updated schedule and leaves other in place.
        store.delete(id);
        assertEquals(Arrays.asList(other), store.schedules());
    }
}
