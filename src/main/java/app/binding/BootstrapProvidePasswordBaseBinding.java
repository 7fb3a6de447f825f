/*
 * Holds two TextInputLayouts and two buttons of a password form as final fields, each set once in
 * the constructor. setVariable accepts any id without storing it, and onFieldChange reports no
 * change.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.Button;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Abstract base for a dialog form with input and output TextInputLayouts and two buttons.
 */
public abstract class BootstrapProvidePasswordBaseBinding extends ViewDataBinding {
    public final TextInputLayout inputLayout;
    public final Button firstButton;
    public final Button secondButton;
    /**
     * Last in the constructor although it is the second text input. In the subclass it comes from
     * slot 6, after inputLayout's slot 4.
     */
    public final TextInputLayout outputLayout;

    /**
     * BootstrapProvidePasswordBinding passes slot 10 as firstButton and slot 9 as secondButton.
     */
    public BootstrapProvidePasswordBaseBinding(DataBindingComponent bindingComponent, View view, TextInputLayout inputLayout, Button firstButton, Button secondButton, TextInputLayout outputLayout) {
        // The zero tells the superclass that no local fields are observed.
        super(bindingComponent, view, 0);
        this.inputLayout = inputLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.outputLayout = outputLayout;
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
