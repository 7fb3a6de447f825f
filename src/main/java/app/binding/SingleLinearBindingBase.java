/*
 * Data binding base that exposes one LinearLayout as its container, ignores bound variables and
 * never reacts to observable changes.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.LinearLayout;

public abstract class SingleLinearBindingBase extends ViewDataBinding {
    public SingleLinearBindingBase(DataBindingComponent bindingComponent, View view, LinearLayout linearLayout) {
        // Zero declares no observed local fields.
        super(bindingComponent, view, 0);
        this.container = linearLayout;
    }

    public final LinearLayout container;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable as accepted without storing it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False requests no rebind.
        return false;
    }
}
