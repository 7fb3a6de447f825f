package app.binding;

import android.view.View;
import android.widget.TextView;

/**
 * Abstract base for a pair of TextViews that a subclass passes in.
 */
public abstract class TwoTextBinding extends Y.f_2 {
    public final TextView firstTextView;
    public final TextView secondTextView;

    public TwoTextBinding(Y.b_2 bindingComponent, View view, TextView firstTextView, TextView secondTextView) {
        super(bindingComponent, view, 0);
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }
}
