package app.binding;

import android.view.View;
import android.widget.Button;

/**
 * Abstract base exposing one Button; subclasses take it from their slot array.
 */
public abstract class ButtonBinding extends Y.f_2 {
    public final Button button;

    public ButtonBinding(Y.b_2 bindingComponent, View view, Button button) {
        super(bindingComponent, view, 0);
        this.button = button;
    }
}
