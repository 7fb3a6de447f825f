/*
 * Fixed, shared defaults that Java reads as static fields through @JvmField; the unit list runs
 * from smallest to largest.
 */
package schedules

import java.time.temporal.ChronoUnit

/** The interval units a local schedule offers, and the interval a new schedule starts with (1 day). */
object ScheduleDefaults {
    @JvmField
    val intervalUnits: List<ChronoUnit> = listOf(ChronoUnit.MINUTES, ChronoUnit.HOURS, ChronoUnit.DAYS)

    @JvmField
    val defaultInterval: Pair<Int, ChronoUnit> = Pair(1, ChronoUnit.DAYS)
}
