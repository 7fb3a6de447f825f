/*
 * A base dialog and two subclasses export and import the device secret, each gated by the user's
 * password. The base builds its form in code through Forms (subclass fields, password, progress,
 * confirm, cancel). It rejects an empty password, switches to busy and calls confirmed. Subclasses
 * then check the password by opening the device key and report through done, which re-enables the
 * form and either dismisses it or marks the password wrong. The settings screen is reached as the
 * primary navigation fragment of the parent manager.
 */
package stasis.client_android.activities.fragments.settings

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.cache.Failure
import app.cache.Success
import app.navigation.args.ClipboardOrEntryClickHandler
import app.navigation.args.SecretActionHandler
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.TextInputLayout
import java.util.Base64
import kotlinx.coroutines.launch
import stasis.client_android.R
import stasis.client_android.activities.fragments.SettingsFragment
import stasis.client_android.activities.views.Forms
import stasis.client_android.lib.security.exceptions.InvalidUserCredentials
import javax.crypto.AEADBadTagException

/**
 * A device secret dialog of the settings screen (shown over it, on its parent's fragment manager): the user's
 * password is checked against the local device secret before anything is done.
 */
abstract class SecretDialogFragment(private val title: Int, private val confirm: Int) : DialogFragment() {
    @JvmField val argumentKey: String = "argumentsKey"

    /** The dialog itself, as its openers set its arguments before showing it. */
    @JvmField val dialogFragment: DialogFragment = this

    protected lateinit var password: TextInputLayout
    protected lateinit var progress: CircularProgressIndicator
    protected lateinit var confirmButton: Button

    /**
     * Read on each access; the cast throws if the primary navigation fragment is not a
     * SettingsFragment.
     */
    protected val settings: SettingsFragment
        get() = parentFragmentManager.primaryNavigationFragment as SettingsFragment

    /**
     * Called before the password field is added, so whatever a subclass adds appears above it.
     */
    protected abstract fun fields(column: android.widget.LinearLayout)

    /**
     * Called with a non-empty password after busy(true); the form stays busy until the
     * implementation calls busy(false), done or dismiss.
     */
    protected abstract fun confirmed(password: String)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val (root, column) = Forms.root(requireContext())
        fields(column)
        password = Forms.field(column, R.string.settings_user_password, password = true)
        progress = Forms.progress(column)
        confirmButton = Forms.button(column, confirm)
        Forms.button(column, android.R.string.cancel).setOnClickListener { dismiss() }
        confirmButton.setOnClickListener {
            val value = Forms.text(password)
            // An empty password only sets the error; a non-empty one clears any earlier error
            // before the action starts.
            password.error = if (value.isEmpty()) getString(R.string.login_password_error_empty) else null
            if (value.isNotEmpty()) {
                busy(true)
                confirmed(value)
            }
        }
        return MaterialAlertDialogBuilder(requireContext()).setTitle(title).setView(root).create()
    }

    /** The password check: true when the user's password opens the local device secret. */
    protected fun checkPassword(password: String, onChecked: (Boolean) -> Unit) {
        val client = settings.credentials.configStore.client()
        lifecycleScope.launch {
            // A missing client counts as a wrong password, and so does any result of deviceKey
            // that is not a Success.
            onChecked(client != null && client.deviceKey(password) is Success)
        }
    }

    /** The outcome of the action: success closes the dialog, a wrong password is shown under its field. */
    protected val done: Function1<Any?, Any?> = { result ->
        busy(false)
        if (result is Failure<*>) {
            // Both a rejected credential and a failed authentication tag during decryption count
            // as a wrong password; any other failure only re-enables the form, with no message.
            val wrong = result.exception is InvalidUserCredentials || result.exception is AEADBadTagException
            if (wrong) password.error = getString(R.string.reencrypt_password_error_invalid)
        } else {
            // Anything that is not a Failure counts as success.
            dismiss()
        }
    }

    protected fun busy(busy: Boolean) {
        // The confirm button and the progress indicator swap places, so confirm cannot be pressed
        // again while busy.
        confirmButton.visibility = if (busy) View.GONE else View.VISIBLE
        progress.visibility = if (busy) View.VISIBLE else View.GONE
    }
}

/** Copies the device secret (as text) to the clipboard, for keeping it outside the device. */
class ExportDialogFragment : SecretDialogFragment(R.string.settings_export_secret, R.string.settings_export_secret_confirm) {
    override fun fields(column: android.widget.LinearLayout) = Unit

    override fun confirmed(password: String) {
        val client = settings.credentials.configStore.client()
        lifecycleScope.launch {
            val key = client?.deviceKey(password)
            if (key is Success) {
                // The secret's bytes are encoded as URL-safe Base64 without padding, so the text
                // holds only letters, digits, '-' and '_'.
                val secret = Base64.getUrlEncoder().withoutPadding().encodeToString(key.value.secret.toByteArray())
                // On this path the dialog stays busy until the callback shows the toast and
                // dismisses it.
                ClipboardOrEntryClickHandler(requireContext(), settings, 0).invoke(secret, { _: Unit ->
                    Toast.makeText(requireContext(), R.string.settings_export_secret_succeeded, Toast.LENGTH_LONG).show()
                    dismiss()
                })
            } else {
                // A null key means no client is configured; that failure is not a credential
                // error, so done only re-enables the form.
                done(key ?: Failure<Unit>(RuntimeException("Client not configured")))
            }
        }
    }
}

/** Replaces the device secret with one exported before (as text). */
class ImportDialogFragment : SecretDialogFragment(R.string.settings_import_secret, R.string.settings_import_secret_confirm) {
    private lateinit var secret: TextInputLayout

    override fun fields(column: android.widget.LinearLayout) {
        secret = Forms.field(column, R.string.settings_import_secret_value, password = false)
    }

    override fun confirmed(password: String) {
        val encoded = Forms.text(secret).trim()
        // The confirm click has already set busy(true), so the form is re-enabled here before
        // returning.
        if (encoded.isEmpty()) {
            secret.error = getString(R.string.settings_import_secret_empty)
            busy(false)
            return
        }
        // Read once here, so the handler later gets the same SettingsFragment the view model came
        // from.
        val settings = settings
        val viewModel = settings.viewModelFactory.get(null).value
        checkPassword(password) { ok ->
            try {
                // The handler receives the outcome of the password check; any
                // IllegalArgumentException it throws is shown as an invalid secret on the secret
                // field.
                SecretActionHandler(settings, password, encoded, viewModel, done, requireContext()).invoke(ok)
            } catch (e: IllegalArgumentException) {
                secret.error = getString(R.string.settings_import_secret_invalid)
                busy(false)
            }
        }
    }
}
