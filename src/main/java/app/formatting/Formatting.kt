/*
 * Text helpers that need an Android context: formatAsDateTime joins the date and time parts from
 * TimeFormatter with one space, and ContextFormatter turns a value into text according to its
 * kind.
 */
package app.formatting

import android.content.Context
import format.TimeFormatter
import java.time.Instant
import stasis.client_android.R
import stasis.client_android.lib.ops.Operation

/** The instant as a date and time in the device's zone, in the device's 12/24 h clock. */
fun formatAsDateTime(instant: Instant, context: Context): String =
    TimeFormatter.formatDateTime(instant, context).let { (date, time) -> "$date $time" }

/**
 * Texts of values that need a context, picked by kind: 1 a network restriction.
 */
class ContextFormatter(private val context: Context, private val kind: Int) : (Any?) -> CharSequence {
    override fun invoke(value: Any?): CharSequence = when (kind) {
        // The cast fails for anything that is not a Restriction; the inner when has no else, so
        // these two cases are all it must cover.
        1 -> when (value as Operation.Restriction) {
            is Operation.Restriction.NoConnection -> context.getString(R.string.restriction_no_connection)
            is Operation.Restriction.LimitedNetwork -> context.getString(R.string.restriction_limited_network)
        }
        else -> throw IllegalArgumentException("Unexpected formatter kind [$kind]")
    }
}
