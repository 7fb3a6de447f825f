/*
 * Builds a one-button alert from four argument keys: icon, title, message and items. The with
 * methods return the fragment for chaining, and the other setters just delegate to them. Every way
 * of setting a value therefore writes the same key, and the last call wins. onCreateDialog reads
 * the keys each time the dialog is built.
 */
package stasis.client_android.activities.views.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * A dialog that only informs: an optional icon, a title and a message (or, under the argument "items", a list of
 * lines), closed with its one button. What it shows is kept in its arguments, so it survives being recreated.
 */
public class InformationDialogFragment extends DialogFragment {
    /**
     * Creates the arguments and attaches them on first use, as in ConfirmationDialogFragment.
     */
    private Bundle args() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
            setArguments(arguments);
        }
        return arguments;
    }

    public InformationDialogFragment withIcon(int iconResourceId) {
        args().putInt("icon", iconResourceId);
        return this;
    }

    public InformationDialogFragment withTitle(String title) {
        args().putString("title", title);
        return this;
    }

    public InformationDialogFragment withMessage(String message) {
        args().putString("message", message);
        return this;
    }

    public void iconResourceId(int iconResourceId) {
        withIcon(iconResourceId);
    }

    public void titleText(String title) {
        withTitle(title);
    }

    public void messageText(String message) {
        withMessage(message);
    }

    public void setTitle(String title) {
        withTitle(title);
    }

    public void setMessage(String message) {
        withMessage(message);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = args();
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext())
            .setTitle(arguments.getString("title"))
            .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss());
        // 0 is the default for a missing key and is never a valid resource id, so it means no
        // icon.
        int icon = arguments.getInt("icon", 0);
        if (icon != 0) {
            builder.setIcon(icon);
        }
        // Items take precedence: when the array is present, the message is not shown. No method
        // here puts items, so that key must be set in the arguments directly.
        String[] items = arguments.getStringArray("items");
        if (items != null) {
            builder.setItems(items, null);
        } else {
            builder.setMessage(arguments.getString("message"));
        }
        return builder.create();
    }
}
