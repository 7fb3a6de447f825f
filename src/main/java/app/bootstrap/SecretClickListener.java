/*
 * Handles clicks on the secret step; the kind fixed at construction chooses the action. Kind 0
 * navigates back through the fragment's NavController. Kind 1 and every other value build an
 * InformationDialogFragment, take its title and message by resource id from the fragment, and show
 * it on the fragment's child FragmentManager under a fixed tag.
 */
package app.bootstrap;

import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import stasis.client_android.activities.views.dialogs.InformationDialogFragment;

import stasis.client_android.activities.fragments.bootstrap.BootstrapProvideSecretFragment;

/**
 * Click listener for the secret step. Kind 0 pops the back stack; other kinds build an
 * information dialog.
 */
public final class SecretClickListener implements View.OnClickListener {
    public final int kind;
    public final BootstrapProvideSecretFragment fragment;

    /**
     * The parameters come in the order fragment then kind, which is the reverse of the field
     * order.
     */
    public SecretClickListener(BootstrapProvideSecretFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        switch (this.kind) {
            case 0:
                // The result of popBackStack is ignored, so nothing happens visibly when the back
                // stack is empty.
                NavHostFragment.findNavController(this.fragment).popBackStack();
                return;

            // Kind 1 and the default differ only in the two ids passed to fragment.getString for the title
            // and message.
            case 1: {
                // A new dialog is created on each click, and its title and message are set before
                // show is called.
                InformationDialogFragment dialog = new InformationDialogFragment();
                BootstrapProvideSecretFragment fragment = this.fragment;
                String title = fragment.getString(2131886187);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                dialog.withTitle(title);
                String message = fragment.getString(2131886188);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                dialog.withMessage(message);
                // Using the child FragmentManager scopes the dialog to this fragment instead of
                // the activity.
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                // The tag is the dialog's fully qualified class name, so the dialog can be looked
                // up with findFragmentByTag.
                dialog.show(childFragmentManager, "stasis.client_android.activities.views.dialogs.InformationDialogFragment");
                return;
            }

            default:
                // Every kind except 0 and 1 lands here, with its own pair of string ids.
                InformationDialogFragment dialog = new InformationDialogFragment();
                BootstrapProvideSecretFragment fragment = this.fragment;
                String title = fragment.getString(2131886189);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                dialog.withTitle(title);
                String message = fragment.getString(2131886190);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                dialog.withMessage(message);
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                dialog.show(childFragmentManager, "stasis.client_android.activities.views.dialogs.InformationDialogFragment");
        }
    }
}
