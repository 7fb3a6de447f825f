package app.binding;

import android.view.View;
import android.widget.TextView;

/**
 * Abstract base exposing one TextView for layouts with a single text field.
 */
public abstract class TextViewBinding extends Y.f_2 {
    public final TextView textView;

    public TextViewBinding(Y.b_2 bindingComponent, View view, TextView textView) {
        super(bindingComponent, view, 0);
        this.textView = textView;
    }
}
