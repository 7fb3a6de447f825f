package app.binding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Base for layouts exposing one LinearLayout, which is final and set once in the constructor.
 */
public abstract class SingleLinearBindingBase extends Y.f_2 {
    public SingleLinearBindingBase(Y.b_2 bindingComponent, View view, LinearLayout linearLayout) {
        super(bindingComponent, view, 0);
        this.container = linearLayout;
    }

    public final LinearLayout container;
}
