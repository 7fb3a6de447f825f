/*
 * Each formatter is built anew on every call from the context, so a change of the device's locale
 * or 12/24 h setting shows on the next call. parseTime reads text in the same pattern that
 * timeFormatter writes, so a time formatted and parsed under the same settings comes back with its
 * hours and minutes; seconds are not in the pattern and are lost.
 */
package app.network.internal;

import android.content.Context;
import android.text.format.DateFormat;

import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Locale;

import app.formatting.FormattingKt;

/**
 * Where a recovered entity is written: the base of app.sync3.Directory and SkipDestination. Its statics give
 * the screens' dates and times in the device's locale, zone and clock format, and read them back.
 */
public abstract class RecoveryDestination {
    /** The date as the date buttons show it (and as it is parsed back from them). */
    public static DateTimeFormatter dateFormatter(Context context) {
        return DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(locale(context));
    }

    /** The time as the time buttons show it: 24 h or 12 h as the device is set. */
    public static DateTimeFormatter timeFormatter(Context context) {
        // For example, 14:05 prints as "14:05" in 24 h mode, and as "02:05" followed by the
        // locale's PM text in 12 h mode.
        return DateTimeFormatter.ofPattern(DateFormat.is24HourFormat(context) ? "HH:mm" : "hh:mm a", locale(context));
    }

    /** The instant's date in the device's zone. */
    public static String formatDate(Instant instant, Context context) {
        // An instant carries no zone, so it is placed in the system default zone first; near
        // midnight the same instant falls on different dates in different zones.
        return dateFormatter(context).format(instant.atZone(ZoneId.systemDefault()));
    }

    /** The time a time button shows, read back. */
    public static LocalTime parseTime(CharSequence text, Context context) {
        // Throws DateTimeParseException when the text does not fit the current pattern, for
        // example text written in 12 h mode that is read after the device switched to 24 h.
        return LocalTime.parse(text, timeFormatter(context));
    }

    /** The instant's date and time in the device's zone and clock format. */
    public static String formatDateTime(Instant instant, Context context) {
        return FormattingKt.formatAsDateTime(instant, context);
    }

    private static Locale locale(Context context) {
        // The first configured locale is the user's preferred one; Configuration.getLocales needs
        // API 24 or later.
        return context.getResources().getConfiguration().getLocales().get(0);
    }
}
