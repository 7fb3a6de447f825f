/*
 * Reacts to a change of a drop-down duration setting. The new value is read as a whole number of
 * seconds and compared with the duration captured at construction. If the seconds differ, a long
 * toast with a fixed string resource is shown. In every case, the drop-down's summary is then set
 * to text formatted by the settings fragment, and mode picks one of five formatters.
 */
package app.navigation.args;

import android.content.Context;
import android.text.SpannableString;
import android.widget.Toast;

import androidx.preference.DropDownPreference;
import androidx.preference.Preference;

import java.io.Serializable;
import java.time.Duration;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import preferences.PreferenceChangeListener;
import stasis.client_android.activities.fragments.SettingsFragment;

public final class DurationPreferenceListener implements PreferenceChangeListener {
    public final int mode;
    public final Duration duration;
    public final Context context;
    public final DropDownPreference dropDownPreference;
    public final SettingsFragment fragment;

    public DurationPreferenceListener(Duration duration, Context context, DropDownPreference preference, SettingsFragment fragment, int mode) {
        this.mode = mode;
        this.duration = duration;
        this.context = context;
        this.dropDownPreference = preference;
        this.fragment = fragment;
    }

    @Override
    public void onPreferenceChange(Preference unused, Serializable newValue) {
        String valueStr = newValue.toString();
        
        // Parse as Long and convert to Duration
        Number number = StringsKt.toLongOrNull(valueStr);
        Duration parsedDuration = null;
        // Text that is not a number, such as "abc", leaves parsedDuration null, and the null goes
        // on to the formatter as it is.
        if (number != null) {
            long seconds = number.longValue();
            parsedDuration = Duration.ofSeconds(seconds);
        }
        
        // Only whole seconds are compared, and two nulls count as equal. For example, "3600"
        // against a stored 60-minute duration gives 3600 on both sides, so no toast appears; "abc"
        // against a non-null duration does show one.
        boolean isDifferent = !Intrinsics.areEqual(
            parsedDuration == null ? null : parsedDuration.getSeconds(),
            duration == null ? null : duration.getSeconds()
        );
        
        // The toast is only a notice; the summary below is updated whether or not it appears.
        if (isDifferent) {
            Toast.makeText(
                context,
                context.getString(2131886926),
                Toast.LENGTH_LONG
            ).show();
        }
        
        // Each mode summarizes a different duration setting
        SpannableString formatted;
        switch (mode) {
            case 0:
                formatted = fragment.formatDuration(parsedDuration, context);
                break;
            case 1:
                formatted = fragment.formatInterval(parsedDuration, context);
                break;
            case 2:
                formatted = fragment.formatPeriod(parsedDuration, context);
                break;
            case 3:
                formatted = fragment.formatTimeout(parsedDuration, context);
                break;
            // Mode 4 and any value outside 0 to 3 use the delay formatter.
            default:
                formatted = fragment.formatDelay(parsedDuration, context);
                break;
        }
        // The summary is built from the parsed value, not from the stored duration.
        dropDownPreference.setSummary(formatted);
    }
}
