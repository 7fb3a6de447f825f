/*
 * Builds the password-change form in code and prefills the username saved under
 * "general_saved_username" in the credentials preferences. Confirm checks that no field is blank,
 * then replaces the action button with the progress indicator. It launches a coroutine that runs
 * change on the IO dispatcher and restores the button afterwards. A failure opens an information
 * dialog with its cause; success shows a toast and pops back, as the back button does.
 */
package stasis.client_android.activities.fragments.login

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.LoginViews
import app.cache.Failure
import app.cache.Result
import credentials.Credentials
import credentials.DeviceClient
import javax.crypto.AEADBadTagException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import stasis.client_android.R
import stasis.client_android.activities.views.Forms
import stasis.client_android.activities.views.dialogs.InformationDialogFragment
import stasis.client_android.lib.api.clients.exceptions.AccessDeniedFailure

/**
 * Changes the user's password from the login screen: the user logs in with the current password, the server
 * gets the new one and the local device secret is encrypted with it; then back to the login screen.
 */
class PasswordChangeFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val (root, column) = Forms.root(requireContext())
        val username = Forms.field(column, R.string.hint_email_layout, password = false)
        val current = Forms.field(column, R.string.password_change_current, password = true)
        val newPassword = Forms.field(column, R.string.password_change_new, password = true)
        val progress = Forms.progress(column)
        val confirm = Forms.button(column, R.string.password_change_confirm)
        val back = Forms.button(column, R.string.label_second_button)
        val binding = LoginViews(root, username, back, current, newPassword, confirm, progress)

        val credentials = Credentials.of(requireContext())
        val preferences = requireContext().getSharedPreferences(Credentials.CONFIG, Context.MODE_PRIVATE)
        username.editText?.setText(preferences.getString("general_saved_username", null))
        back.setOnClickListener { findNavController().popBackStack() }
        confirm.setOnClickListener {
            val fields = listOf(
                binding.nameLayout to R.string.login_username_error_empty,
                binding.emailLayout to R.string.login_password_error_empty,
                binding.passwordLayout to R.string.login_password_error_empty,
            )
            for ((field, error) in fields) {
                field.error = if (Forms.text(field).isBlank()) getString(error) else null
            }
            // Every field is checked before this return, so all blank fields show their errors at
            // once; a whitespace-only entry counts as blank. Fields that pass get null, which
            // clears an earlier error.
            if (fields.any { (field, _) -> field.error != null }) return@setOnClickListener
            // Read once per click. With no client, the coroutine yields a Failure without any
            // network call, and the dialog shows that exception's message.
            val client = credentials.configStore.client()
            binding.actionButton.visibility = View.GONE
            binding.progressIndicator.visibility = View.VISIBLE
            // Launched in the view lifecycle scope, so it is cancelled when the view is destroyed
            // and the view updates below never touch a destroyed view.
            viewLifecycleOwner.lifecycleScope.launch {
                val result = if (client == null) {
                    Failure<Unit>(RuntimeException("Client not configured"))
                } else {
                    // Only the username is trimmed; both passwords are passed exactly as typed,
                    // surrounding spaces included.
                    change(client, Forms.text(binding.nameLayout).trim(), Forms.text(binding.emailLayout), Forms.text(binding.passwordLayout))
                }
                binding.actionButton.visibility = View.VISIBLE
                binding.progressIndicator.visibility = View.GONE
                if (result is Failure) {
                    val exception = result.exception
                    // A failed decryption tag check or an access-denied reply is shown as invalid
                    // credentials. Any other failure shows its own message, which can be null.
                    val cause = if (exception is AEADBadTagException || exception is AccessDeniedFailure) getString(R.string.login_failed_invalid_credentials) else exception.message
                    InformationDialogFragment()
                        .withIcon(R.drawable.ic_error)
                        .withTitle(getString(R.string.password_change_failed_title))
                        .withMessage(getString(R.string.password_update_failed, cause))
                        .show(childFragmentManager, InformationDialogFragment::class.java.name)
                } else {
                    Toast.makeText(requireContext(), R.string.password_update_succeeded, Toast.LENGTH_LONG).show()
                    findNavController().popBackStack()
                }
            }
        }
        return root
    }

    /**
     * Logs in first and returns that Failure unchanged, so the password is never updated when
     * login fails. Session and salt are read from the client only after login has returned.
     */
    private suspend fun change(client: DeviceClient, username: String, current: String, newPassword: String): Result<Unit> =
        withContext(Dispatchers.IO) {
            val login = client.login(username, current)
            if (login is Failure) login else client.updatePassword(client.session, current, newPassword, client.salt)
        }
}
