/*
 * Narrows the preference change callback to one abstract method that takes a Serializable, so an
 * implementation can be a lambda; the Object overload forwards to it.
 */
package preferences;

import androidx.preference.Preference;

import java.io.Serializable;

/**
 * A preference's change listener that sees the new value (a preference's values are strings, booleans or sets
 * of strings) and always lets the change be stored.
 */
public interface PreferenceChangeListener extends Preference.OnPreferenceChangeListener {
    void onPreferenceChange(Preference preference, Serializable newValue);

    @Override
    default boolean onPreferenceChange(Preference preference, Object newValue) {
        // The cast throws ClassCastException if a preference hands over a value that is not
        // Serializable.
        onPreferenceChange(preference, (Serializable) newValue);
        return true;
    }
}
