/*
 * Click handler for the recover screen whose behaviour is chosen by an int tag fixed at
 * construction. Tags 0 and 1 each build a new information dialog, fill its title and message from
 * the held fragment's string resources, and show it through that fragment's child fragment
 * manager. Any other tag swaps two views in the fragment's binding, hiding hintView and showing
 * rowThree.
 */
package app.recover.ui;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.binding.RecoverBaseBinding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import stasis.client_android.activities.fragments.recover.RecoverFragment;
import stasis.client_android.activities.views.dialogs.InformationDialogFragment;

public final class RecoverClickListener implements View.OnClickListener {
    /**
     * Only 0 and 1 have their own branches; every other value, negative ones included, takes the
     * default view-swap branch.
     */
    public final int tag;
    public final RecoverFragment fragment;

    public RecoverClickListener(RecoverFragment recoverFragment, int tag) {
        this.tag = tag;
        this.fragment = recoverFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.tag) {
            case 0:
                // A fresh dialog is built on every click, so repeated clicks can show more than
                // one, all under the same manager tag string.
                InformationDialogFragment infoDialog = new InformationDialogFragment();
                Fragment infoHost = this.fragment;
                String infoTitle = infoHost.getString(2131886671);
                Intrinsics.checkNotNullExpressionValue(infoTitle, "getString(...)");
                infoDialog.setTitle(infoTitle);
                String infoText = infoHost.getString(2131886670);
                Intrinsics.checkNotNullExpressionValue(infoText, "getString(...)");
                infoDialog.setMessage(infoText);
                // Using the child manager ties the dialog to this fragment rather than to its
                // activity.
                FragmentManager infoManager = infoHost.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(infoManager, "getChildFragmentManager(...)");
                infoDialog.show(infoManager, "stasis.client_android.activities.views.dialogs.InformationDialogFragment");
                return;
            // Same steps as tag 0, differing only in the resource ids used for the title and
            // message.
            case 1:
                InformationDialogFragment dialog = new InformationDialogFragment();
                Fragment host = this.fragment;
                String title = host.getString(2131886664);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                dialog.setTitle(title);
                String text = host.getString(2131886662);
                Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                dialog.setMessage(text);
                FragmentManager manager = host.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(manager, "getChildFragmentManager(...)");
                dialog.show(manager, "stasis.client_android.activities.views.dialogs.InformationDialogFragment");
                return;
            default:
                RecoverFragment recoverFragment = this.fragment;
                // binding must be set, which means the view must exist. Each access rechecks it
                // and calls Intrinsics.throwUninitializedPropertyAccessException with "binding" when it is null.
                RecoverBaseBinding recoverBaseBinding = recoverFragment.binding;
                if (recoverBaseBinding != null) {
                    View moreOptionsButton = recoverBaseBinding.hintView;
                    Intrinsics.checkNotNullExpressionValue(moreOptionsButton, "recoveryMoreOptionsButton");
                    // 8 is View.GONE. The button is hidden before the second binding read, so a
                    // null there leaves it hidden and rowThree unchanged.
                    moreOptionsButton.setVisibility(8);
                    RecoverBaseBinding recoverBaseBinding2 = recoverFragment.binding;
                    if (recoverBaseBinding2 != null) {
                        View moreOptionsContainer = recoverBaseBinding2.rowThree;
                        Intrinsics.checkNotNullExpressionValue(moreOptionsContainer, "recoveryMoreOptionsContainer");
                        // 0 is View.VISIBLE.
                        moreOptionsContainer.setVisibility(0);
                        return;
                    } else {
                        // This call always throws, so the throw null after it is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
