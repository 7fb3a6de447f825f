package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Abstract base for a row that includes one TextFieldBinding beside two TextInputLayouts.
 */
public abstract class InputRowBinding extends Y.f_2 {
    public final TextFieldBinding inputHolder;
    public final LinearLayout rowLayout;
    public final TextInputLayout firstLayout;
    public final TextInputLayout secondLayout;

    public InputRowBinding(Y.b_2 bindingComponent, View view, TextFieldBinding inputHolder, LinearLayout rowLayout, TextInputLayout firstLayout, TextInputLayout secondLayout) {
        // 1 matches the one included binding, inputHolder; DetailBinding passes 6 for its six
        // rows.
        super(bindingComponent, view, 1);
        this.inputHolder = inputHolder;
        this.rowLayout = rowLayout;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
    }
}
