/*
 * Gives data-binding subclasses typed access to one row's included duration-input binding, its
 * container and two text input layouts, each set once in the constructor. It has no variables and
 * does no field observation of its own.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Abstract base for a row that includes one InputDurationBaseBinding beside two TextInputLayouts.
 */
public abstract class InputRowBinding extends ViewDataBinding {
    public final InputDurationBaseBinding inputHolder;
    public final LinearLayout rowLayout;
    public final TextInputLayout firstLayout;
    public final TextInputLayout secondLayout;

    public InputRowBinding(DataBindingComponent bindingComponent, View view, InputDurationBaseBinding inputHolder, LinearLayout rowLayout, TextInputLayout firstLayout, TextInputLayout secondLayout) {
        // 1 matches the one included binding, inputHolder; UserDetailsBaseBinding passes 6 for its six
        // rows.
        super(bindingComponent, view, 1);
        this.inputHolder = inputHolder;
        this.rowLayout = rowLayout;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled without storing the value, so a binding call with
        // any id succeeds and changes nothing here.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the data-binding runtime that no tracked field change needs a
        // rebind, so a change in the one tracked slot never refreshes this row's views.
        return false;
    }
}
