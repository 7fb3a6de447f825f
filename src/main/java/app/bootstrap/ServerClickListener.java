package app.bootstrap;

import android.view.View;

import g0.V_2;

import dialogs.InformationDialogFragment;

import stasis.client_android.activities.fragments.bootstrap.BootstrapProvideServerFragment;

/**
 * Click listener for the server step. Kind 0 calls e5.i.l(fragment).d(); any other kind builds the
 * information dialog.
 */
public final class ServerClickListener implements View.OnClickListener {
    public final int kind;
    public final BootstrapProvideServerFragment fragment;

    public ServerClickListener(BootstrapProvideServerFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                e5.i.l(this.fragment).d();
                return;

            default:
                InformationDialogFragment dialog = new InformationDialogFragment();
                BootstrapProvideServerFragment fragment = this.fragment;
                // The two ids passed to fragment.p are the only difference from the other dialog
                // listeners.
                String title = fragment.p(2131886203);
                I2.j_2.d(title, "getString(...)");
                dialog.withTitle(title);
                String message = fragment.p(2131886204);
                I2.j_2.d(message, "getString(...)");
                dialog.withMessage(message);
                V_2 childFragmentManager = fragment.k();
                I2.j_2.d(childFragmentManager, "getChildFragmentManager(...)");
                dialog.c0(childFragmentManager, "stasis.client_android.activities.views.dialogs.InformationDialogFragment");
        }
    }
}
