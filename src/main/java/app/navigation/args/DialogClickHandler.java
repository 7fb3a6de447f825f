/*
 * Handles a dialog button press on the settings screen and picks its action by mode. Modes 0 and 1
 * build an import or an export dialog fragment, put a string argument under that fragment's
 * argument key, and show it through the settings fragment's parent fragment manager. Each is shown
 * with its full class name as the tag. Any other mode dispatches an ActionRunnable built with code
 * 4 and the settings fragment to that fragment's credentials.
 */
package app.navigation.args;

import android.content.DialogInterface;
import android.os.Bundle;

import actions.ActionRunnable;
import credentials.Credentials;
import stasis.client_android.activities.fragments.settings.ExportDialogFragment;
import stasis.client_android.activities.fragments.settings.ImportDialogFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import stasis.client_android.activities.fragments.SettingsFragment;

public final class DialogClickHandler implements Function1 {
    public final int mode;
    public final SettingsFragment fragment;

    public DialogClickHandler(SettingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object o) {
        switch (mode) {
            case 0: {
                // The DialogInterface is only null-checked. Passing anything else fails the cast,
                // and the dialog itself is never used.
                Intrinsics.checkNotNullParameter((DialogInterface) o, "it");
                ImportDialogFragment fragment = new ImportDialogFragment();
                Bundle bundle = new Bundle();
                // The key comes from the new fragment's own argumentKey field, so the reader and
                // the writer use the same key.
                bundle.putString(fragment.argumentKey, "ImportDialogFragment");
                // The bundle is set on the inner dialogFragment field, not on the wrapper object
                // that is then shown.
                fragment.dialogFragment.setArguments(bundle);
                // The full class name is used as the tag, so the shown dialog can be looked up in
                // the parent manager by that name.
                fragment.show(this.fragment.getParentFragmentManager(), "stasis.client_android.activities.fragments.settings.ImportDialogFragment");
                return Unit.INSTANCE;
            }
            case 1: {
                Intrinsics.checkNotNullParameter((DialogInterface) o, "it");
                ExportDialogFragment fragment = new ExportDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString(fragment.argumentKey, "ExportDialogFragment");
                fragment.dialogFragment.setArguments(bundle);
                fragment.show(this.fragment.getParentFragmentManager(), "stasis.client_android.activities.fragments.settings.ExportDialogFragment");
                return Unit.INSTANCE;
            }
            default: {
                Intrinsics.checkNotNullParameter((DialogInterface) o, "it");
                SettingsFragment settingsFragment = this.fragment;
                Credentials credentials = settingsFragment.getCredentials();
                // Nothing is shown here; the work goes through the credentials dispatcher together
                // with the fragment.
                credentials.dispatch(new ActionRunnable(4, settingsFragment));
                return Unit.INSTANCE;
            }
        }
    }
}
