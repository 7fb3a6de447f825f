/*
 * Runs one deferred settings action: the kind given at construction picks what run does, and any
 * other kind does nothing.
 */
package actions

import app.settings.SettingsActionDialogFragment
import stasis.client_android.activities.fragments.SettingsFragment

/**
 * An action the settings screen hands to the credentials (which run it on the main thread): kind 4, after the
 * user confirmed, opens the salt update.
 */
class ActionRunnable(private val kind: Int, private val fragment: SettingsFragment) : Runnable {
    override fun run() {
        // A fragment that is no longer added is skipped, so a run that arrives after the screen
        // has gone opens nothing.
        if (kind == 4 && fragment.isAdded) {
            fragment.showAction(SettingsActionDialogFragment.UPDATE_SALT)
        }
    }
}
