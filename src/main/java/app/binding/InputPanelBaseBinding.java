package app.binding;

import android.view.View;
import android.widget.Button;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Base for an input panel with one text input layout and two buttons. All three are final and
 * assigned once here.
 */
public abstract class InputPanelBaseBinding extends Y.f_2 {
    public InputPanelBaseBinding(Y.b_2 bindingComponent, View view, TextInputLayout textInputLayout, Button button, Button button2) {
        super(bindingComponent, view, 0);
        this.inputLayout = textInputLayout;
        this.primaryButton = button;
        this.secondaryButton = button2;
    }

    public final TextInputLayout inputLayout;
    public final Button primaryButton;
    public final Button secondaryButton;
}
