/*
 * Shows one form for a device or user secret action chosen by the ACTION argument. The current
 * password is always asked for, and the second and third fields are shown or hidden by action. On
 * confirm the fields are validated, the action is turned into a number and a payload, and the form
 * switches to its progress indicator. A coroutine on the fragment's lifecycle checks the current
 * password through the configured client and hands the outcome to SecretActionHandler, which
 * reports back through done.
 */
package app.settings

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.cache.Failure
import app.cache.Success
import app.navigation.args.SecretActionHandler
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.ActionClickListener
import com.google.android.material.textfield.TextInputLayout
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.AEADBadTagException
import kotlinx.coroutines.launch
import stasis.client_android.R
import stasis.client_android.activities.fragments.SettingsFragment
import stasis.client_android.activities.views.Forms
import stasis.client_android.lib.security.exceptions.InvalidUserCredentials

/**
 * A user or device secret action of the settings screen (its argument [ACTION]): push or pull the device secret
 * (with an optional remote password), change the user's password (the new one typed twice) or update the
 * user's salt. The user's password is checked against the local device secret first.
 */
class SettingsActionDialogFragment : DialogFragment() {
    /**
     * Set in onCreateDialog; confirmed, done and busy run only from the buttons created there, so
     * these are set by then.
     */
    private lateinit var password: TextInputLayout
    private lateinit var data: TextInputLayout
    private lateinit var verify: TextInputLayout
    private lateinit var progress: CircularProgressIndicator
    private lateinit var confirm: Button

    /**
     * Read on each use and throws when the argument is missing; any value other than the three
     * named actions gets the salt-update title and the same number as a salt update.
     */
    private val action: String get() = requireArguments().getString(ACTION)!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val (root, column) = Forms.root(requireContext())
        password = Forms.field(column, R.string.settings_user_password, password = true)
        data = Forms.field(column, if (action == CHANGE_PASSWORD) R.string.password_change_new else R.string.settings_remote_password, password = true)
        verify = Forms.field(column, R.string.settings_new_password_verify, password = true)
        // A salt update needs no second value, so its field is hidden; only a password change asks
        // for the new value twice.
        data.visibility = if (action == UPDATE_SALT) View.GONE else View.VISIBLE
        verify.visibility = if (action == CHANGE_PASSWORD) View.VISIBLE else View.GONE
        progress = Forms.progress(column)
        confirm = Forms.button(column, R.string.settings_action_confirm)
        Forms.button(column, android.R.string.cancel).setOnClickListener(ActionClickListener(20, this))
        confirm.setOnClickListener { confirmed() }
        return MaterialAlertDialogBuilder(requireContext()).setTitle(title()).setView(root).create()
    }

    private fun title(): Int = when (action) {
        PUSH -> R.string.settings_push_secret
        PULL -> R.string.settings_pull_secret
        CHANGE_PASSWORD -> R.string.settings_change_password
        else -> R.string.settings_update_salt
    }

    private fun confirmed() {
        val current = Forms.text(password)
        val value = Forms.text(data)
        // All three errors are set before returning, so every invalid field is marked at once.
        // Example: a password change with new value "abc" and verification "abd" sets only
        // verify.error and stops here.
        password.error = if (current.isEmpty()) getString(R.string.login_password_error_empty) else null
        data.error = if (action == CHANGE_PASSWORD && value.isEmpty()) getString(R.string.login_password_error_empty) else null
        verify.error = if (action == CHANGE_PASSWORD && value != Forms.text(verify)) getString(R.string.bootstrap_error_verify_mismatch) else null
        if (password.error != null || data.error != null || verify.error != null) return

        val settings = requireParentFragment() as SettingsFragment
        val viewModel = settings.viewModelFactory.get(null).value
        val mode = when (action) {
            CHANGE_PASSWORD -> 1
            PULL -> 2
            PUSH -> 3
            else -> 4
        }
        // A salt update ignores the hidden field and sends a fresh salt; other actions send the
        // typed value, or null when it is empty, as for a push with no remote password.
        val encodedData = when (action) {
            UPDATE_SALT -> newSalt()
            else -> value.ifEmpty { null }
        }
        busy(true)
        // Taken before the coroutine starts; when it is null, the check below is false without any
        // call.
        val client = settings.credentials.configStore.client()
        lifecycleScope.launch {
            // ok is true only with a configured client whose deviceKey(current) returns Success;
            // the handler gets it together with done as its callback.
            val ok = client != null && client.deviceKey(current) is Success
            SecretActionHandler(settings, viewModel, current, encodedData, done, requireContext(), mode).invoke(ok)
        }
    }

    /** Success closes the dialog; a wrong password is shown under its field (other failures are toasted). */
    private val done: Function1<Any?, Any?> = { result ->
        busy(false)
        if (result is Failure<*>) {
            // busy(false) has already run, so the form can be used again; only these two
            // exceptions mark the password field, and the dialog stays open on any failure.
            if (result.exception is InvalidUserCredentials || result.exception is AEADBadTagException) {
                password.error = getString(R.string.reencrypt_password_error_invalid)
            }
        } else {
            dismiss()
        }
    }

    private fun busy(busy: Boolean) {
        confirm.visibility = if (busy) View.GONE else View.VISIBLE
        progress.visibility = if (busy) View.VISIBLE else View.GONE
    }

    companion object {
        const val ACTION: String = "action"
        const val PUSH: String = "push"
        const val PULL: String = "pull"
        const val CHANGE_PASSWORD: String = "change_password"
        const val UPDATE_SALT: String = "update_salt"

        /** A new random salt for the user's password. */
        fun newSalt(): String {
            // 16 random bytes become 22 characters of Base64 with the URL alphabet and no padding.
            val bytes = ByteArray(16)
            SecureRandom().nextBytes(bytes)
            return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
        }
    }
}
