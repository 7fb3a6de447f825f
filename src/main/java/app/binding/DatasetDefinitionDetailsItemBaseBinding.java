/*
 * Keeps a dataset definition row's container and six text views as public final fields, assigned
 * once by the constructor from views a subclass has located. Both row bindings here extend it, so
 * either can be held through this type. The root goes to ViewDataBinding with no observable
 * fields. setVariable takes any id without storing it, and onFieldChange never reports a change.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a dataset definition row: the row container and six value texts.
 */
public abstract class DatasetDefinitionDetailsItemBaseBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final TextView valueZero;
    public final TextView valueOne;
    public final TextView valueFive;
    public final TextView valueSix;
    public final TextView valueSeven;
    public final TextView valueEight;

    /**
     * The six TextView parameters are interchangeable to the compiler, so callers must pass them
     * in exactly this order.
     */
    public DatasetDefinitionDetailsItemBaseBinding(DataBindingComponent bindingComponent, View view, LinearLayout container, TextView valueZero, TextView valueOne, TextView valueFive, TextView valueSix, TextView valueSeven, TextView valueEight) {
        super(bindingComponent, view, 0);
        this.container = container;
        this.valueZero = valueZero;
        this.valueOne = valueOne;
        this.valueFive = valueFive;
        this.valueSix = valueSix;
        this.valueSeven = valueSeven;
        this.valueEight = valueEight;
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
