/*
 * Reacts to switch changes on the secret step and keeps the fragment's controls in sync with them.
 * Kind 0 shows or hides the second switch and gives it the same checked state before refreshing
 * the controls. Every other kind only calls the fragment's static updateControls with the stored
 * binding and fragment.
 */
package app.bootstrap;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.CompoundButton;

import app.binding.BootstrapProvideSecretBaseBinding;

import stasis.client_android.activities.fragments.bootstrap.BootstrapProvideSecretFragment;

public final class SecretToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final BootstrapProvideSecretBaseBinding binding;
    public final BootstrapProvideSecretFragment fragment;

    public SecretToggleListener(BootstrapProvideSecretBaseBinding binding, BootstrapProvideSecretFragment fragment, int kind) {
        this.kind = kind;
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (kind) {
            case 0:
                BootstrapProvideSecretBaseBinding bootstrapProvideSecretBaseBinding = binding;
                View secondSwitch = bootstrapProvideSecretBaseBinding.secondSwitch;
                Intrinsics.checkNotNullExpressionValue(secondSwitch, "bootstrapProvideSecretPullAllowed");
                // The second switch is shown only while this one is checked.
                secondSwitch.setVisibility(true == isChecked ? View.VISIBLE : View.GONE);
                // Unchecking this switch also unchecks the now hidden second switch, so a hidden
                // second switch never stays checked.
                bootstrapProvideSecretBaseBinding.secondSwitch.setChecked(isChecked);
                // updateControls runs last, so it sees both the new visibility and the new checked
                // state of the second switch.
                BootstrapProvideSecretFragment.updateControls(bootstrapProvideSecretBaseBinding, this.fragment);
                return;

            case 1:
                // Kind 1 and the default run the same call, which re-evaluates the controls
                // without changing any other view.
                BootstrapProvideSecretFragment.updateControls(this.binding, this.fragment);
                return;

            default:
                BootstrapProvideSecretFragment.updateControls(this.binding, this.fragment);
        }
    }
}
