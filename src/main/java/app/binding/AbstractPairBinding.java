package app.binding;

import android.view.View;
import android.widget.TextView;

/**
 * Base for a label and value pair of text views.
 */
public abstract class AbstractPairBinding extends Y.f_2 {
  public static final int NO_FLAGS;

  public final TextView labelView;

  public final TextView valueView;

  static {
    // Always 0. It is set in a static block, not as a compile-time constant.
    NO_FLAGS = 0;
  }

  public AbstractPairBinding(Y.b_2 _bindingComponent, View _root,
      TextView labelView, TextView valueView) {
    super(_bindingComponent, _root, 0);
    this.labelView = labelView;
    this.valueView = valueView;
  }
}
