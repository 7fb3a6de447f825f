/*
 * Builds a two-button alert whose title and message are read from the fragment's arguments, so
 * they survive recreation, while onConfirm is a plain field. The setters write the arguments, and
 * onCreateDialog reads them.
 */
package stasis.client_android.activities.views.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Asks before an action is taken: its positive button runs onConfirm (with the dialog as argument), the
 * negative one only closes it. A dialog recreated without its action (after a configuration change) only closes.
 */
public class ConfirmationDialogFragment extends DialogFragment {
    /**
     * Not saved anywhere, so it is null in a recreated instance.
     */
    public Function1<DialogInterface, Unit> onConfirm;

    /**
     * Creates and attaches the arguments on first use; setArguments may not be called once the
     * fragment's state is saved, so the setters must be called before the dialog is shown.
     */
    private Bundle args() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
            setArguments(arguments);
        }
        return arguments;
    }

    public void setDialogTitle(String title) {
        args().putString("title", title);
    }

    public void setDialogMessage(String message) {
        args().putString("message", message);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = args();
        return new MaterialAlertDialogBuilder(requireContext())
            .setTitle(arguments.getString("title"))
            .setMessage(arguments.getString("message"))
            .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
            .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                if (onConfirm != null) {
                    onConfirm.invoke(dialog);
                }
                // Dismisses even when there was no action to run.
                dialog.dismiss();
            })
            .create();
    }
}
