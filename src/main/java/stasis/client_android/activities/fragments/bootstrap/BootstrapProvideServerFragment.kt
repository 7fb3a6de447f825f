/*
 * First data step of the bootstrap: reads the server address and passes it as
 * "bootstrapServerUrl", the only argument the username step receives. The field gets a
 * FieldTextWatcher and an info icon, and the secondary button gets a ServerClickListener.
 */
package stasis.client_android.activities.fragments.bootstrap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.binding.BootstrapProvideServerBinding
import app.bootstrap.FieldTextWatcher
import app.bootstrap.ServerClickListener
import stasis.client_android.R

/**
 * Bootstrap step 1: the address of the server that issued the bootstrap code.
 */
class BootstrapProvideServerFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BootstrapProvideServerBinding(inflater.inflate(R.layout.fragment_bootstrap_provide_server, container, false))
        binding.inputLayout.editText?.addTextChangedListener(FieldTextWatcher(2, binding))
        binding.inputLayout.withInfo(ServerClickListener(this, 1))
        binding.secondaryButton.setOnClickListener(ServerClickListener(this, 0))
        binding.primaryButton.setOnClickListener {
            // Trimmed, and with no format check here, so any non-blank text is accepted as the
            // address.
            val server = binding.inputLayout.requireFilled(trimmed = true, R.string.bootstrap_server_error_empty)
            if (server != null) {
                findNavController().navigate(
                    R.id.action_bootstrapProvideServerFragment_to_bootstrapProvideUsernameFragment,
                    bundleOf("bootstrapServerUrl" to server),
                )
            }
        }
        return binding.root
    }
}
