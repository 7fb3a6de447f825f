/*
 * Handles the confirm click of the re-encrypt dialog. confirmed checks the entries and returns the
 * two passwords, or null to stop. Then the button gives way to the progress indicator, and the
 * re-encrypt call starts with a ReEncryptCallback of kind 1.
 */
package app.actions

import android.view.View
import app.auth.ReEncryptDialogArguments
import app.auth.ReEncryptCallback
import app.binding.LoginViews
import stasis.client_android.activities.fragments.login.MoreOptionsReEncryptDialogFragment

/**
 * The re-encrypt dialog's confirm button (kind 2): with valid entries it shows progress and hands the current
 * and old passwords to the login screen's re-encrypt function, whose result goes to ReEncryptCallback.
 */
class ClickAction(
    @JvmField val binding: LoginViews,
    @JvmField val fragment: MoreOptionsReEncryptDialogFragment,
    @JvmField val arguments: ReEncryptDialogArguments,
    @JvmField val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // A null from confirmed returns before anything changes, leaving the button visible for
        // another try.
        val (current, old) = MoreOptionsReEncryptDialogFragment.confirmed(binding, fragment) ?: return
        binding.actionButton.visibility = View.GONE
        binding.progressIndicator.visibility = View.VISIBLE
        // This listener never shows the button again; only the callback can undo the swap made
        // above.
        arguments.reEncryptDeviceSecret.invoke(current, old, ReEncryptCallback(binding, fragment, 1))
    }
}
