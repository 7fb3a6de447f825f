/*
 * Base for the duration input binding. It holds the two TextInputLayout views and the text field,
 * and a subclass's setText and pass move that text into the edit view. It tracks no observable
 * fields, accepts any variable without storing it and never treats a field change as dirty.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Abstract base for an edit field; text holds the value a subclass writes into its view on the
 * next executeBindings.
 */
public abstract class InputDurationBaseBinding extends ViewDataBinding {
    /**
     * Always 0. Because it is assigned in the static block rather than at the declaration, it is
     * not a compile-time constant.
     */
    public static final int NO_VALUE;
    /**
     * Written by the subclass's setText before its dirty bit is set. Null is allowed, and the pass
     * compares it with the field's current content.
     */
    public String text;
    public final TextInputLayout inputLayout;
    public final TextInputLayout outputLayout;

    /**
     * The implementation shown stores the text and requests a rebind; the view changes only when
     * the pass runs.
     */
    public abstract void setText(String text);

    static {
        NO_VALUE = 0;
    }

    public InputDurationBaseBinding(DataBindingComponent bindingComponent, View view, TextInputLayout inputLayout, TextInputLayout outputLayout) {
        super(bindingComponent, view, 0);
        this.inputLayout = inputLayout;
        this.outputLayout = outputLayout;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
