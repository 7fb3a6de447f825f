/*
 * Base for data-binding classes that expose two text views; it declares no variables and tracks no
 * observable fields.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;

public abstract class TwoTextBinding extends ViewDataBinding {
    public final TextView firstTextView;
    public final TextView secondTextView;

    public TwoTextBinding(DataBindingComponent bindingComponent, View view, TextView firstTextView, TextView secondTextView) {
        // Zero local field slots, because this binding observes nothing and includes no other
        // bindings.
        super(bindingComponent, view, 0);
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and ignores the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
