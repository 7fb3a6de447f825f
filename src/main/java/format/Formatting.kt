/*
 * Turns app values into screen text: request results, with failures reported in a toast, short
 * ids, byte sizes, templates with styled placeholders, and instants as date and time strings. The
 * objects keep no state; each method reads only its arguments and the context's resources and
 * settings.
 */
package format

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.format.DateFormat
import android.text.format.Formatter
import android.widget.Toast
import app.cache.Failure
import app.cache.Result
import app.cache.Success
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.UUID
import stasis.client_android.R

/** A value put in place of [placeholder] in a template, shown with [span]. */
class FormatArgument(@JvmField val placeholder: String, @JvmField val value: String, @JvmField val span: Any)

object StringFormatter {
    /** The value of a success; a failure is shown in a toast and gives null. */
    @JvmStatic
    fun <T> getOrReport(result: Result<T>, context: Context): T? = when (result) {
        is Success<T> -> result.value
        is Failure<T> -> {
            // The toast shows the request_failed text with the exception's message, and the caller
            // gets null, which it must treat as no value.
            Toast.makeText(context, context.getString(R.string.request_failed, result.exception.message), Toast.LENGTH_LONG).show()
            null
        }
    }

    /** The first segment of the id, enough to tell ids apart on screen. */
    @JvmStatic
    fun shortId(id: UUID): String = id.toString().substringBefore('-')

    /**
     * The size is shown in the platform's short form, with units and number format taken from the
     * context's locale.
     */
    @JvmStatic
    fun formatSize(bytes: Long, context: Context): String = Formatter.formatShortFileSize(context, bytes)

    /** The template with each argument's placeholder replaced by its value, the value carrying its span. */
    @JvmStatic
    fun applySpans(template: String, args: Array<FormatArgument>): SpannableString {
        var text = template
        val placed = mutableListOf<Triple<Int, Int, Any>>()
        // Arguments are handled in the order their placeholders appear in the template, so each
        // replacement only shifts text after the spans already placed. An argument whose
        // placeholder is missing sorts first (index -1) and is skipped. E.g. "{a} to {b}" with a =
        // "x" and b = "yz": {a} becomes x at 0..1, then {b} is found at 5 in "x to {b}" and yz
        // spans 5..7.
        args.sortedBy { template.indexOf(it.placeholder) }.forEach { arg ->
            val start = text.indexOf(arg.placeholder)
            if (start >= 0) {
                text = text.replaceRange(start, start + arg.placeholder.length, arg.value)
                placed.add(Triple(start, start + arg.value.length, arg.span))
            }
        }
        return SpannableString(text).apply {
            // Each span covers exactly the inserted value; exclusive-exclusive means text inserted
            // at either edge does not take the span.
            placed.forEach { (start, end, span) -> setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }
    }
}

object TimeFormatter {
    /** The instant's date and time in the device's zone and clock format. */
    @JvmStatic
    fun formatDateTime(instant: Instant, context: Context): Pair<String, String> {
        // The system default zone is read on each call, so a zone change shows on the next format.
        val zoned = instant.atZone(ZoneId.systemDefault())
        // The time pattern follows the device's 12/24-hour setting; the 12-hour form adds the
        // AM/PM marker.
        val time = if (DateFormat.is24HourFormat(context)) "HH:mm" else "hh:mm a"
        return Pair(
            DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(zoned),
            DateTimeFormatter.ofPattern(time).format(zoned),
        )
    }
}
