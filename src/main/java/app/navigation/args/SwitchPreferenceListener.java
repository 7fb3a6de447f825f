/*
 * Reacts to a change of an on/off setting on the settings screen. The new value is turned into a
 * boolean. If that boolean differs from the value captured at construction, a long toast with a
 * fixed string resource appears. The settings fragment's static applySwitchSettings then receives
 * the switch, drop-down and plain preferences held here, together with the new state. The
 * preferences are only stored and handed on; this class reads none of them.
 */
package app.navigation.args;

import android.content.Context;
import android.widget.Toast;

import androidx.preference.DropDownPreference;
import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import java.io.Serializable;

import defaults.Defaults;
import kotlin.jvm.internal.Intrinsics;
import preferences.PreferenceChangeListener;
import stasis.client_android.activities.fragments.SettingsFragment;

public final class SwitchPreferenceListener implements PreferenceChangeListener {
    public final boolean initialValue;
    public final Context context;
    public final SwitchPreference firstSwitchPreference;
    public final SettingsFragment fragment;
    public final SwitchPreference secondSwitchPreference;
    public final SwitchPreference thirdSwitchPreference;
    public final DropDownPreference firstDropDownPreference;
    public final DropDownPreference secondDropDownPreference;
    public final Preference preference;

    public SwitchPreferenceListener(boolean initialValue, Context context, SwitchPreference firstSwitchPreference, SettingsFragment fragment, SwitchPreference secondSwitchPreference, SwitchPreference thirdSwitchPreference, DropDownPreference firstDropDownPreference, DropDownPreference secondDropDownPreference, Preference preference) {
        this.initialValue = initialValue;
        this.context = context;
        this.firstSwitchPreference = firstSwitchPreference;
        this.fragment = fragment;
        this.secondSwitchPreference = secondSwitchPreference;
        this.thirdSwitchPreference = thirdSwitchPreference;
        this.firstDropDownPreference = firstDropDownPreference;
        this.secondDropDownPreference = secondDropDownPreference;
        this.preference = preference;
    }

    @Override
    public void onPreferenceChange(Preference unused, Serializable newValue) {
        String value = newValue.toString();
        Intrinsics.checkNotNullParameter(value, "<this>");
        Boolean parsedBoolean = null;
        // The match is exact and case-sensitive, so "TRUE" or "1" match neither word and leave the
        // value null.
        if (value.equals("true")) {
            parsedBoolean = true;
        } else if (value.equals("false")) {
            parsedBoolean = false;
        }

        // A value that matches neither word falls back to Defaults.enabled, not to the value
        // captured at construction.
        boolean isEnabled = parsedBoolean != null ? parsedBoolean : Defaults.enabled;
        // The toast appears only when the result differs from the captured value. For example,
        // "false" against a captured true shows it, and "true" against true does not.
        if (isEnabled != initialValue) {
            Toast.makeText(
                    context,
                    context.getString(2131886926),
                    Toast.LENGTH_LONG
            ).show();
        }

        // This runs whether or not the toast appeared, so the dependent preferences always follow
        // the new state.
        SettingsFragment.applySwitchSettings(
                firstSwitchPreference,
                fragment,
                secondSwitchPreference,
                thirdSwitchPreference,
                firstDropDownPreference,
                secondDropDownPreference,
                preference,
                isEnabled
        );
    }
}
