/*
 * Keeps a key and a value as final fields, stored as given; nothing here checks either one for
 * null.
 */
package settings;

/** One text setting as its editing dialog shows it: its key and its current value (null: not set). */
public final class PreferenceState {
    public final String key;
    public final String value;

    public PreferenceState(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
