/*
 * A data binding base with a single Button field and no variables or observed fields. setVariable
 * accepts any id and stores nothing, and onFieldChange never reports a change.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.Button;

/**
 * Abstract base exposing one Button; subclasses take it from their slot array.
 */
public abstract class BootstrapIntroBaseBinding extends ViewDataBinding {
    public final Button button;

    public BootstrapIntroBaseBinding(DataBindingComponent bindingComponent, View view, Button button) {
        // The zero declares no observed local fields, so onFieldChange never has anything to
        // report.
        super(bindingComponent, view, 0);
        this.button = button;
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
