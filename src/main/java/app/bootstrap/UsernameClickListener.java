/*
 * Handles clicks on the username step. Kind 0 navigates back through the fragment's NavController.
 * Any other kind builds an InformationDialogFragment, sets its title and message from string
 * resource ids, and shows it on the fragment's child FragmentManager under a fixed tag.
 */
package app.bootstrap;

import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import stasis.client_android.activities.views.dialogs.InformationDialogFragment;

import stasis.client_android.activities.fragments.bootstrap.BootstrapProvideUsernameFragment;

/**
 * Click listener for the username step. Kind 0 pops the back stack; any other kind builds
 * the information dialog.
 */
public final class UsernameClickListener implements View.OnClickListener {
    public final int kind;
    public final BootstrapProvideUsernameFragment fragment;

    /**
     * The parameters come in the order fragment then kind, which is the reverse of the field
     * order.
     */
    public UsernameClickListener(BootstrapProvideUsernameFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The boolean returned by popBackStack is ignored, so an empty back stack leaves
                // the screen unchanged.
                NavHostFragment.findNavController(this.fragment).popBackStack();
                return;

            default:
                // A new dialog is created on every click, and the title and message are set before
                // show is called.
                InformationDialogFragment dialog = new InformationDialogFragment();
                BootstrapProvideUsernameFragment fragment = this.fragment;
                // The two ids passed to fragment.getString are the only difference from the other dialog
                // listeners.
                String title = fragment.getString(2131886209);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                dialog.withTitle(title);
                String message = fragment.getString(2131886210);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                dialog.withMessage(message);
                // Using the child FragmentManager keeps the dialog tied to this fragment's
                // lifecycle rather than the activity's.
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                dialog.show(childFragmentManager, "stasis.client_android.activities.views.dialogs.InformationDialogFragment");
        }
    }
}
