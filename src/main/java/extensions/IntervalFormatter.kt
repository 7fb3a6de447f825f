/*
 * Maps schedule intervals to an amount and a unit for display, and back again, with the unit
 * labels taken from string resources.
 */
package extensions

import android.content.Context
import java.time.Duration
import java.time.temporal.ChronoUnit
import schedules.ScheduleDefaults
import stasis.client_android.R

/** A schedule interval as an amount of one unit (the largest unit that divides it), and back. */
object IntervalFormatter {
    @JvmStatic
    fun unitLabel(unit: ChronoUnit, context: Context): String = context.getString(
        when (unit) {
            ChronoUnit.MINUTES -> R.string.interval_unit_minutes
            ChronoUnit.HOURS -> R.string.interval_unit_hours
            ChronoUnit.DAYS -> R.string.interval_unit_days
            else -> throw IllegalArgumentException("Unexpected interval unit [$unit]")
        }
    )

    /** The unit whose label is given; null for an unknown label. */
    @JvmStatic
    fun unitOf(label: String, context: Context): ChronoUnit? =
        ScheduleDefaults.intervalUnits.firstOrNull { unitLabel(it, context) == label }

    @JvmStatic
    fun toAmountAndUnit(duration: Duration): Pair<Int, ChronoUnit> {
        // Tries the intervalUnits from last to first and takes the first that divides the duration
        // exactly, or else minutes. With minutes, hours and days listed in that order, 2 days
        // gives (2, DAYS), 90 minutes gives (90, MINUTES) and 30 seconds gives (0, MINUTES).
        val unit = ScheduleDefaults.intervalUnits.reversed().firstOrNull { duration.toMillis() % it.duration.toMillis() == 0L }
            ?: ChronoUnit.MINUTES
        return Pair((duration.toMillis() / unit.duration.toMillis()).toInt(), unit)
    }

    /**
     * multipliedBy throws ArithmeticException on overflow, and a day counts as 24 hours.
     */
    @JvmStatic
    fun fromAmountAndUnit(amount: Int, unit: ChronoUnit): Duration = unit.duration.multipliedBy(amount.toLong())
}
