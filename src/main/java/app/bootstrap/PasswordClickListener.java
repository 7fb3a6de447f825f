/*
 * Handles clicks on the password step; the kind fixed at construction chooses the action. Kind 0
 * navigates back through the fragment's NavController. Kind 1 and every other value build an
 * InformationDialogFragment whose title and message are looked up by resource id through the
 * fragment. That dialog is shown on the fragment's child FragmentManager under a fixed tag.
 */
package app.bootstrap;

import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import stasis.client_android.activities.views.dialogs.InformationDialogFragment;

import stasis.client_android.activities.fragments.bootstrap.BootstrapProvidePasswordFragment;

/**
 * Click listener for the password step. Kind 0 pops the back stack; any other kind builds
 * an information dialog.
 */
public final class PasswordClickListener implements View.OnClickListener {
    public final int kind;
    public final BootstrapProvidePasswordFragment fragment;

    /**
     * The parameters come in the order fragment then kind, which is the reverse of the field
     * order.
     */
    public PasswordClickListener(BootstrapProvidePasswordFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The boolean returned by popBackStack is not used, so a click when there is
                // nothing to pop has no visible effect.
                NavHostFragment.findNavController(this.fragment).popBackStack();
                return;

            // Kind 1 and the default differ only in the two ids passed to fragment.getString for the title
            // and message.
            case 1: {
                // A fresh dialog is built on every click, and its title and message are set before
                // show is called.
                InformationDialogFragment dialog = new InformationDialogFragment();
                BootstrapProvidePasswordFragment fragment = this.fragment;
                String title = fragment.getString(2131886175);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                dialog.withTitle(title);
                String message = fragment.getString(2131886176);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                dialog.withMessage(message);
                // Using the child FragmentManager ties the dialog's lifecycle to this fragment
                // rather than to the hosting activity.
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                // The tag is the dialog class's fully qualified name, so the dialog can be found
                // again with findFragmentByTag.
                dialog.show(childFragmentManager, "stasis.client_android.activities.views.dialogs.InformationDialogFragment");
                return;
            }

            default:
                // Every kind other than 0 and 1 lands here.
                InformationDialogFragment dialog = new InformationDialogFragment();
                BootstrapProvidePasswordFragment fragment = this.fragment;
                String title = fragment.getString(2131886180);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                dialog.withTitle(title);
                String message = fragment.getString(2131886181);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                dialog.withMessage(message);
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                dialog.show(childFragmentManager, "stasis.client_android.activities.views.dialogs.InformationDialogFragment");
        }
    }
}
