/*
 * Wraps one handler in a final field that the constructor stores as given, with no null check.
 */
package settings;

import app.navigation.args.SettingsActionHandler;

/** An action picked in the settings list, and the handler that carries it out. */
public final class SettingsChange {
    public final SettingsActionHandler action;

    public SettingsChange(SettingsActionHandler action) {
        this.action = action;
    }
}
