package app.binding;

import android.view.View;
import android.widget.TextView;

/**
 * Base for rows holding two text views. Both are final and set once in the constructor.
 */
public abstract class RowBinding extends Y.f_2 {
    public RowBinding(Y.b_2 bindingComponent, View view, TextView textView, TextView textView2) {
        super(bindingComponent, view, 0);
        this.firstText = textView;
        this.secondText = textView2;
    }

    public final TextView firstText;
    public final TextView secondText;
}
