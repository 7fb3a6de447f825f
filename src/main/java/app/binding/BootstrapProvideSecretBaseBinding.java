/*
 * Holds the views of a form screen as public final fields. A subclass fills them once from its own
 * view lookup. The class also answers the binding library's variable and field callbacks with
 * fixed results. A concrete subclass passes the root view and each widget to the constructor,
 * which hands the root to ViewDataBinding and stores the widgets.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Abstract base for a settings layout: two buttons, three switches, two text inputs and a
 * guideline, all supplied by a subclass.
 */
public abstract class BootstrapProvideSecretBaseBinding extends ViewDataBinding {
    public final Button firstButton;
    public final MaterialSwitch firstSwitch;
    public final Button secondButton;
    public final MaterialSwitch secondSwitch;
    public final TextInputLayout firstLayout;
    public final TextInputLayout secondLayout;
    public final MaterialSwitch thirdSwitch;
    public final Guideline guideline;

    /**
     * Buttons and switches interleave here. Neighbouring parameters share a type, so a swap still
     * compiles; keep this exact order.
     */
    public BootstrapProvideSecretBaseBinding(DataBindingComponent bindingComponent, View view, Button firstButton, MaterialSwitch firstSwitch, Button secondButton, MaterialSwitch secondSwitch, TextInputLayout firstLayout, TextInputLayout secondLayout, MaterialSwitch thirdSwitch, Guideline guideline) {
        // The 0 tells ViewDataBinding there are no observable local fields, which matches
        // onFieldChange never reporting a change.
        super(bindingComponent, view, 0);
        this.firstButton = firstButton;
        this.firstSwitch = firstSwitch;
        this.secondButton = secondButton;
        this.secondSwitch = secondSwitch;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdSwitch = thirdSwitch;
        this.guideline = guideline;
    }

    /**
     * Returns true for any variableId and keeps nothing, so setting a variable never changes a
     * view.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
