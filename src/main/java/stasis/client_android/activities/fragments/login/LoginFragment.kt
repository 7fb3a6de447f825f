/*
 * Sets up the login screen. It picks the landscape or portrait binding by the inflated view's tag
 * and prefills the username saved in the config preferences. It then hands the confirm button to a
 * LoginClickListener that gets the binding, preferences, context and nav controller. It also
 * registers ReEncryptArguments, built around a CredentialsChangeHandler, under the key
 * "MoreOptionsDialogFragment" in this fragment's ArgumentRegistry. The message view gets an
 * ActionClickListener built with 10 and this fragment.
 */
package stasis.client_android.activities.fragments.login

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.arguments.ArgumentRegistry
import app.auth.CredentialsChangeHandler
import app.auth.LoginClickListener
import app.auth.ReEncryptArguments
import app.binding.LoginPortBinding
import app.binding.LoginLandBinding
import app.binding.LoginBinding
import com.google.android.material.textfield.ActionClickListener
import com.google.android.material.textfield.TextInputLayout
import credentials.Credentials
import stasis.client_android.R

/**
 * The login screen: username (kept when "save username" is ticked) and password; "more options" opens the
 * dialog for changing the password or re-encrypting the device secret.
 */
class LoginFragment : Fragment() {
    /**
     * Set at the start of every onCreateView; reading it before the first view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var credentials: Credentials

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        credentials = Credentials.of(requireContext())
        val view = inflater.inflate(R.layout.fragment_login, container, false)
        val binding: LoginBinding =
            if (view.tag == "layout-land/fragment_login_0") LoginLandBinding(view) else LoginPortBinding(view)
        val preferences = requireContext().getSharedPreferences(Credentials.CONFIG, Context.MODE_PRIVATE)

        // The code step writes this key after a successful bootstrap; a stored name fills the
        // field and ticks the checkbox, while no stored name leaves both as the layout set them.
        val savedUsername = preferences.getString("general_saved_username", null)
        if (savedUsername != null) {
            binding.emailLayout.editText?.setText(savedUsername)
            binding.rememberCheckBox.isChecked = true
        }
        binding.passwordLayout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
        binding.progressView.visibility = View.GONE
        binding.confirmButton.setOnClickListener(
            LoginClickListener(binding, this, preferences, requireContext(), findNavController()),
        )

        // Registered on every view creation, with a handler built from this fragment, the number 0
        // and the context.
        ArgumentRegistry.of(this).register(
            "MoreOptionsDialogFragment",
            ReEncryptArguments(CredentialsChangeHandler(this, 0, requireContext())),
        )
        binding.messageView.setText(R.string.login_more_options)
        binding.messageView.setOnClickListener(ActionClickListener(10, this))
        return binding.root
    }
}
