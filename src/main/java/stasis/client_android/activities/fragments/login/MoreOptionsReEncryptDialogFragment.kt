/*
 * Builds the re-encrypt form in code and wraps it in a Material alert dialog that has no builder
 * buttons of its own. The form has three masked password fields, a progress indicator, and confirm
 * and cancel buttons. All views go into one LoginViews binding, which the ReEncryptCallback
 * observing this dialog's ReEncryptDialogArguments receives. The companion's confirmed reads the
 * same binding: nameLayout is the current password, emailLayout its repeat, and passwordLayout the
 * old password.
 */
package stasis.client_android.activities.fragments.login

import android.app.Dialog
import android.os.Bundle
import app.actions.ClickAction
import app.arguments.ArgumentRegistry
import app.auth.ReEncryptDialogArguments
import app.auth.ReEncryptCallback
import app.binding.LoginViews
import com.google.android.material.textfield.ActionClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.fragment.app.DialogFragment
import stasis.client_android.R
import stasis.client_android.activities.views.Forms

/**
 * Re-encrypts the local device secret after the user's password changed elsewhere: the current password
 * (typed twice) and the old one, which opens the secret; a wrong old password is shown under its field.
 */
class MoreOptionsReEncryptDialogFragment : DialogFragment() {
    @JvmField val argumentKey: String = ArgumentRegistry.ARGUMENTS_KEY

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val (root, column) = Forms.root(requireContext())
        val current = Forms.field(column, R.string.login_reencrypt_current_password, password = true)
        val verify = Forms.field(column, R.string.login_reencrypt_current_password_verify, password = true)
        val old = Forms.field(column, R.string.login_reencrypt_old_password, password = true)
        val progress = Forms.progress(column)
        val confirm = Forms.button(column, R.string.login_reencrypt_confirm)
        val cancel = Forms.button(column, android.R.string.cancel)
        val binding = LoginViews(root, cancel, confirm, current, verify, progress, old)

        cancel.setOnClickListener(ActionClickListener(11, this))
        ArgumentRegistry.observeArguments<ReEncryptDialogArguments>(this, 1, ReEncryptCallback(binding, this, 0))
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.login_more_options_reencrypt_secret)
            .setView(root)
            .create()
    }

    companion object {
        /** The confirm button's click (see ClickAction): both current entries must match and none be empty. */
        @JvmStatic
        fun confirmed(binding: LoginViews, fragment: MoreOptionsReEncryptDialogFragment): Pair<String, String>? {
            val current = Forms.text(binding.nameLayout)
            val verify = Forms.text(binding.emailLayout)
            val old = Forms.text(binding.passwordLayout)
            binding.nameLayout.error = if (current.isEmpty()) fragment.getString(R.string.login_password_error_empty) else null
            binding.emailLayout.error = if (verify != current) fragment.getString(R.string.bootstrap_error_verify_mismatch) else null
            binding.passwordLayout.error = if (old.isEmpty()) fragment.getString(R.string.login_password_error_empty) else null
            return if (current.isNotEmpty() && verify == current && old.isNotEmpty()) current to old else null
        }
    }
}
