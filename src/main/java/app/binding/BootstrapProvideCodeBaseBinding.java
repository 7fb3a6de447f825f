/*
 * Holds the five views of a code-entry form as final fields, each set once in the constructor in
 * parameter order. Like the other bases it has no variables, so setVariable accepts any id without
 * storing it and onFieldChange reports nothing.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Abstract base for a table form with one input, two buttons and a progress indicator.
 */
public abstract class BootstrapProvideCodeBaseBinding extends ViewDataBinding {
    public final TextInputLayout inputLayout;
    public final TableLayout tableLayout;
    /**
     * Which button counts as first is set only by the slot the subclass passes, not by where the
     * button sits in the layout.
     */
    public final Button firstButton;
    public final CircularProgressIndicator progressIndicator;
    public final Button secondButton;

    /**
     * The progress indicator sits between the two buttons in this order; BootstrapProvideCodeBinding
     * fills these from slots 9, 10 and 8.
     */
    public BootstrapProvideCodeBaseBinding(DataBindingComponent component, View view, TextInputLayout inputLayout, TableLayout tableLayout, Button firstButton, CircularProgressIndicator progressIndicator, Button secondButton) {
        // Zero observed local fields.
        super(component, view, 0);
        this.inputLayout = inputLayout;
        this.tableLayout = tableLayout;
        this.firstButton = firstButton;
        this.progressIndicator = progressIndicator;
        this.secondButton = secondButton;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
