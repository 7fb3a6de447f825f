/*
 * Fourth bootstrap step: three switches and two password fields decide how a server copy of the
 * device secret is handled. The first switch gates every remote option. updateControls recomputes
 * the fields' and the third switch's visibility and the continue button's state after each text
 * change in either field and once at the end of setup. The switches get SecretToggleListener
 * instances built with the binding and this fragment. The continue button turns the switches and
 * the remote password into the code step's arguments.
 */
package stasis.client_android.activities.fragments.bootstrap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgsLazy
import app.bootstrap.ArgumentsProvider
import androidx.navigation.fragment.findNavController
import app.binding.BootstrapProvideSecretBaseBinding
import app.binding.BootstrapProvideSecretBinding
import app.bootstrap.BootstrapProvideSecretFragmentArgs
import app.bootstrap.FieldTextWatcher
import app.bootstrap.SecretClickListener
import app.bootstrap.SecretToggleListener
import com.google.android.material.textfield.TextInputLayout
import stasis.client_android.R

/**
 * Bootstrap step 4: the device secret's options. A copy may be kept on the server (under its own remote
 * password, or the user's password when none is given); an existing copy there may be pulled instead of
 * making a new secret, or be overwritten.
 */
class BootstrapProvideSecretFragment : Fragment() {
    /**
     * Lazily read arguments: server address, username and the user's password.
     */
    @Suppress("UNCHECKED_CAST")
    private val args: BootstrapProvideSecretFragmentArgs by NavArgsLazy(BootstrapProvideSecretFragmentArgs::class, ArgumentsProvider(0, this) as () -> Bundle)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BootstrapProvideSecretBinding(inflater.inflate(R.layout.fragment_bootstrap_provide_secret, container, false))
        // The second and third switches get their labels here, replacing any text from the layout.
        binding.secondSwitch.setText(R.string.bootstrap_secret_pull_allowed)
        binding.thirdSwitch.setText(R.string.bootstrap_secret_overwrite_existing)
        for (layout in listOf(binding.firstLayout, binding.secondLayout)) {
            layout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
        }
        binding.firstLayout.withInfo(SecretClickListener(this, 2), atStart = true)
        // The extra info button is added only when the layout has a content_layout; otherwise
        // findViewById returns null and nothing is added.
        binding.root.findViewById<LinearLayout>(R.id.content_layout)?.addView(
            ImageButton(requireContext()).apply {
                setImageResource(android.R.drawable.ic_dialog_info)
                contentDescription = getString(R.string.bootstrap_secret_info_title)
                setOnClickListener(SecretClickListener(this@BootstrapProvideSecretFragment, 1))
            },
        )
        binding.firstSwitch.setOnCheckedChangeListener(SecretToggleListener(binding, this, 0))
        binding.secondSwitch.setOnCheckedChangeListener(SecretToggleListener(binding, this, 1))
        binding.thirdSwitch.setOnCheckedChangeListener(SecretToggleListener(binding, this, 2))
        // Each field gets both a FieldTextWatcher and a doAfterTextChanged that reruns
        // updateControls, so the button state follows every keystroke.
        binding.firstLayout.editText?.addTextChangedListener(FieldTextWatcher(1, binding))
        binding.secondLayout.editText?.addTextChangedListener(FieldTextWatcher(1, binding))
        for (layout in listOf(binding.firstLayout, binding.secondLayout)) {
            layout.editText?.doAfterTextChanged { updateControls(binding, this) }
        }
        binding.secondButton.setOnClickListener(SecretClickListener(this, 0))
        binding.firstButton.setOnClickListener {
            // Read at click time; when it is off, every remote argument below is forced to null or
            // false.
            val keepRemote = binding.firstSwitch.isChecked
            findNavController().navigate(
                R.id.action_bootstrapProvideSecretFragment_to_bootstrapProvideCodeFragment,
                bundleOf(
                    "bootstrapServerUrl" to args.bootstrapServerUrl,
                    "username" to args.username,
                    "userPassword" to args.userPassword,
                    "remotePassword" to binding.firstLayout.text().takeIf { keepRemote && it.isNotEmpty() },
                    "overwriteExisting" to (keepRemote && binding.thirdSwitch.isChecked),
                    "pullSecret" to (keepRemote && binding.secondSwitch.isChecked),
                ),
            )
        }
        // updateControls sets the visibility of the fields and the third switch but never of this
        // one, so this setting stands.
        binding.secondSwitch.visibility = View.GONE
        // Run once so the initial visibility and button state match the switches before any
        // listener fires.
        updateControls(binding, this)
        return binding.root
    }

    companion object {
        /**
         * The remote options show only while a copy is kept on the server (overwriting only when no copy is
         * pulled), and the step can end only when the remote password and its verification match.
         */
        @JvmStatic
        fun updateControls(binding: BootstrapProvideSecretBaseBinding, fragment: BootstrapProvideSecretFragment) {
            // Worked cases: first switch off hides both fields and the third switch and enables
            // the button; on with "a"/"a" enables it, "a"/"b" disables it, and two empty fields
            // enable it because "" equals "".
            val keepRemote = binding.firstSwitch.isChecked
            val remoteVisibility = if (keepRemote) View.VISIBLE else View.GONE
            binding.firstLayout.visibility = remoteVisibility
            binding.secondLayout.visibility = remoteVisibility
            binding.thirdSwitch.visibility = if (keepRemote && !binding.secondSwitch.isChecked) View.VISIBLE else View.GONE
            binding.firstButton.isEnabled = !keepRemote || binding.firstLayout.text() == binding.secondLayout.text()
        }
    }
}
