/*
 * Third bootstrap step: collects the password in two fields, both with a visibility toggle and an
 * info icon at the start. It then passes the password on to the secret step, together with the
 * server address and username received as arguments. Watchers and listeners are
 * PasswordTextWatcher and PasswordClickListener instances, each built with the binding or fragment
 * and a number.
 */
package stasis.client_android.activities.fragments.bootstrap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgsLazy
import app.bootstrap.ArgumentsProvider
import androidx.navigation.fragment.findNavController
import app.binding.BootstrapProvidePasswordBinding
import app.bootstrap.BootstrapProvidePasswordFragmentArgs
import app.bootstrap.PasswordClickListener
import app.bootstrap.PasswordTextWatcher
import com.google.android.material.textfield.TextInputLayout
import stasis.client_android.R

/**
 * Bootstrap step 3: the user's password, typed twice; it protects the device secret kept on this device.
 */
class BootstrapProvidePasswordFragment : Fragment() {
    /**
     * Lazily read arguments, holding the server address and username from the earlier steps.
     */
    @Suppress("UNCHECKED_CAST")
    private val args: BootstrapProvidePasswordFragmentArgs by NavArgsLazy(BootstrapProvidePasswordFragmentArgs::class, ArgumentsProvider(0, this) as () -> Bundle)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BootstrapProvidePasswordBinding(inflater.inflate(R.layout.fragment_bootstrap_provide_password, container, false))
        for (layout in listOf(binding.inputLayout, binding.outputLayout)) {
            layout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
        }
        binding.inputLayout.editText?.addTextChangedListener(PasswordTextWatcher(binding, 0))
        binding.outputLayout.editText?.addTextChangedListener(PasswordTextWatcher(binding, 1))
        binding.inputLayout.withInfo(PasswordClickListener(this, 1), atStart = true)
        binding.outputLayout.withInfo(PasswordClickListener(this, 2), atStart = true)
        binding.secondButton.setOnClickListener(PasswordClickListener(this, 0))
        binding.firstButton.setOnClickListener {
            // Not trimmed, so spaces are part of the password; an empty first field only shows its
            // error, because neither branch below runs on null.
            val password = binding.inputLayout.requireFilled(trimmed = false, R.string.bootstrap_password_error_empty)
            // Exact comparison with the second field; for example "abc" against "abc " is a
            // mismatch, and the error then appears under the second field, not the first.
            if (password != null && password == binding.outputLayout.text()) {
                // The keys match the argument names the secret step reads; the password travels on
                // in the navigation bundle.
                findNavController().navigate(
                    R.id.action_bootstrapProvidePasswordFragment_to_bootstrapProvideSecretFragment,
                    bundleOf(
                        "bootstrapServerUrl" to args.bootstrapServerUrl,
                        "username" to args.username,
                        "userPassword" to password,
                    ),
                )
            } else if (password != null) {
                binding.outputLayout.isErrorEnabled = true
                binding.outputLayout.error = getString(R.string.bootstrap_error_verify_mismatch)
            }
        }
        return binding.root
    }
}
