package app.bootstrap;

import android.view.View;

import g0.V_2;

import dialogs.InformationDialogFragment;

import stasis.client_android.activities.fragments.bootstrap.BootstrapProvideSecretFragment;

/**
 * Click listener for the secret step. Kind 0 calls e5.i.l(fragment).d(); other kinds build an
 * information dialog.
 */
public final class SecretClickListener implements View.OnClickListener {
    public final int kind;
    public final BootstrapProvideSecretFragment fragment;

    public SecretClickListener(BootstrapProvideSecretFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        switch (this.kind) {
            case 0:
                e5.i.l(this.fragment).d();
                return;

            // Kind 1 and the default differ only in the two ids passed to fragment.p for the title
            // and message.
            case 1: {
                InformationDialogFragment dialog = new InformationDialogFragment();
                BootstrapProvideSecretFragment fragment = this.fragment;
                String title = fragment.p(2131886187);
                I2.j_2.d(title, "getString(...)");
                dialog.withTitle(title);
                String message = fragment.p(2131886188);
                I2.j_2.d(message, "getString(...)");
                dialog.withMessage(message);
                V_2 childFragmentManager = fragment.k();
                I2.j_2.d(childFragmentManager, "getChildFragmentManager(...)");
                // Same name string and child fragment manager as the other dialog listeners.
                dialog.c0(childFragmentManager, "stasis.client_android.activities.views.dialogs.InformationDialogFragment");
                return;
            }

            default:
                InformationDialogFragment dialog = new InformationDialogFragment();
                BootstrapProvideSecretFragment fragment = this.fragment;
                String title = fragment.p(2131886189);
                I2.j_2.d(title, "getString(...)");
                dialog.withTitle(title);
                String message = fragment.p(2131886190);
                I2.j_2.d(message, "getString(...)");
                dialog.withMessage(message);
                V_2 childFragmentManager = fragment.k();
                I2.j_2.d(childFragmentManager, "getChildFragmentManager(...)");
                dialog.c0(childFragmentManager, "stasis.client_android.activities.views.dialogs.InformationDialogFragment");
        }
    }
}
