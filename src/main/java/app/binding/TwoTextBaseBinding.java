/*
 * Base for a row of two text views, the type UserDetailsBaseBinding uses for its six rows. It
 * stores both views, declares no variables and observes no fields.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;

/**
 * Base for rows holding two text views. Both are final and set once in the constructor.
 */
public abstract class TwoTextBaseBinding extends ViewDataBinding {
    public TwoTextBaseBinding(DataBindingComponent bindingComponent, View view, TextView textView, TextView textView2) {
        // 0 local fields, so the row itself registers nothing for observation.
        super(bindingComponent, view, 0);
        this.firstText = textView;
        this.secondText = textView2;
    }

    public final TextView firstText;
    public final TextView secondText;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
