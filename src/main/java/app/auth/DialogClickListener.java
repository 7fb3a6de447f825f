/*
 * Handles clicks inside the login screen's more-options dialog, with the branch fixed by the mode
 * given at construction. The two dismissing branches close the dialog's window only if one exists,
 * and the password-change branch then navigates through the NavController found from the dialog
 * fragment. The re-encryption branch builds a new dialog fragment, gives it an arguments bundle
 * and shows it on top of this one.
 */
package app.auth;

import static java.util.Optional.ofNullable;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import androidx.navigation.fragment.NavHostFragment;

import stasis.client_android.R;
import stasis.client_android.activities.fragments.login.MoreOptionsDialogFragment;
import stasis.client_android.activities.fragments.login.MoreOptionsReEncryptDialogFragment;

/**
 * More options dialog click listener:
 *
 * - mode 0: change password option
 * - mode 1: close the dialog
 * - otherwise: show the re-encryption options dialog
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final MoreOptionsDialogFragment dialog;

    public DialogClickListener(MoreOptionsDialogFragment dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                // getDialog can return null when the window has not been created or is already
                // gone, so the dismiss is guarded.
                var maybeDialog = ofNullable(dialog.getDialog());
                if (maybeDialog.isPresent()) {
                    maybeDialog.get().dismiss();
                }
                NavHostFragment.findNavController(dialog)
                    .navigate(new ActionOnlyNavDirections(R.id.action_loginFragment_to_passwordChangeFragment));
                return;
            }
            case 1: {
                var maybeDialog = ofNullable(dialog.getDialog());
                if (maybeDialog.isPresent()) {
                    maybeDialog.get().dismiss();
                }
                return;
            }
            default: {
                var reEncryptDialog = new MoreOptionsReEncryptDialogFragment();
                var bundle = new Bundle();
                bundle.putString(reEncryptDialog.argumentKey, "MoreOptionsReEncryptDialogFragment");
                reEncryptDialog.setArguments(bundle);
                // Shown through this dialog's child fragment manager, so the new dialog is nested
                // under this one, with its class name as the tag.
                reEncryptDialog.show(
                    dialog.getChildFragmentManager(),
                    "stasis.client_android.activities.fragments.login.MoreOptionsReEncryptDialogFragment"
                );
                return;
            }
        }
    }
}
