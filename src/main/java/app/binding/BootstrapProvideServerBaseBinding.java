/*
 * Holds one text input layout and two buttons for a subclass that finds them in its inflated
 * layout. The constructor forwards the root view to ViewDataBinding with no observable fields.
 * setVariable reports every id as handled without storing anything, and onFieldChange never
 * reports a change.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.Button;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Base for an input panel with one text input layout and two buttons. All three are final and
 * assigned once here.
 */
public abstract class BootstrapProvideServerBaseBinding extends ViewDataBinding {
    public BootstrapProvideServerBaseBinding(DataBindingComponent bindingComponent, View view, TextInputLayout textInputLayout, Button button, Button button2) {
        super(bindingComponent, view, 0);
        this.inputLayout = textInputLayout;
        this.primaryButton = button;
        this.secondaryButton = button2;
    }

    public final TextInputLayout inputLayout;
    public final Button primaryButton;
    public final Button secondaryButton;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
