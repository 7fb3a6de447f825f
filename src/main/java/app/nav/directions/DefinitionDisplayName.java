/*
 * Reads the name from the layout's edit text each time name() is called, trimmed, so "  Photos "
 * gives "Photos"; a layout without an edit text gives an empty name.
 */
package app.nav.directions;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/** The name typed in a definition form, read when the form is saved (trimmed). */
public final class DefinitionDisplayName {
    public final TextInputLayout layout;

    public DefinitionDisplayName(TextInputLayout layout) {
        this.layout = layout;
    }

    public String name() {
        EditText input = layout.getEditText();
        return input != null ? input.getText().toString().trim() : "";
    }
}
