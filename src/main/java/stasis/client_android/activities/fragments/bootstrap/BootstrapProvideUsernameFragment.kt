/*
 * Second bootstrap step: reads the username and passes it to the password step together with the
 * server address this step received. The field gets a FieldTextWatcher and an info icon, and the
 * secondary button gets a UsernameClickListener.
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
import app.binding.BootstrapProvideUsernameBinding
import app.bootstrap.BootstrapProvideUsernameFragmentArgs
import app.bootstrap.FieldTextWatcher
import app.bootstrap.UsernameClickListener
import stasis.client_android.R

/**
 * Bootstrap step 2: the name of the user whose device this is.
 */
class BootstrapProvideUsernameFragment : Fragment() {
    /**
     * Lazily read arguments, holding only the server address from the first step.
     */
    @Suppress("UNCHECKED_CAST")
    private val args: BootstrapProvideUsernameFragmentArgs by NavArgsLazy(BootstrapProvideUsernameFragmentArgs::class, ArgumentsProvider(0, this) as () -> Bundle)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BootstrapProvideUsernameBinding(inflater.inflate(R.layout.fragment_bootstrap_provide_username, container, false))
        binding.inputLayout.editText?.addTextChangedListener(FieldTextWatcher(3, binding))
        binding.inputLayout.withInfo(UsernameClickListener(this, 1))
        binding.secondaryButton.setOnClickListener(UsernameClickListener(this, 0))
        binding.primaryButton.setOnClickListener {
            // A blank name shows its error and navigation is skipped; otherwise the trimmed name
            // and the unchanged server address go on.
            val username = binding.inputLayout.requireFilled(trimmed = true, R.string.bootstrap_username_error_empty)
            if (username != null) {
                findNavController().navigate(
                    R.id.action_bootstrapProvideUsernameFragment_to_bootstrapProvidePasswordFragment,
                    bundleOf("bootstrapServerUrl" to args.bootstrapServerUrl, "username" to username),
                )
            }
        }
        return binding.root
    }
}
