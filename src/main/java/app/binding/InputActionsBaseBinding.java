package app.binding;

import android.view.View;
import android.widget.Button;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Same shape as InputPanelBaseBinding: one input layout and two buttons, each final and assigned
 * once.
 */
public abstract class InputActionsBaseBinding extends Y.f_2 {
    public InputActionsBaseBinding(Y.b_2 bindingComponent, View view, TextInputLayout textInputLayout, Button button, Button button2) {
        super(bindingComponent, view, 0);
        this.inputLayout = textInputLayout;
        this.primaryButton = button;
        this.secondaryButton = button2;
    }

    public final TextInputLayout inputLayout;
    public final Button primaryButton;
    public final Button secondaryButton;
}
