/*
 * A data binding base that keeps one TextView field and has no variables: setVariable accepts any
 * id and stores nothing.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;

/**
 * Abstract base exposing one TextView for layouts with a single text field.
 */
public abstract class AboutBaseBinding extends ViewDataBinding {
    public final TextView textView;

    public AboutBaseBinding(DataBindingComponent bindingComponent, View view, TextView textView) {
        // The zero tells the superclass that no local fields are observed.
        super(bindingComponent, view, 0);
        this.textView = textView;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is never a change to report, so this always returns false.
        return false;
    }
}
