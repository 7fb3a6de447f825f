/*
 * Holds final references to the label and value text views of the server connection row, which the
 * subclass's create maps and passes in. It has 0 local fields and no variables, so setVariable
 * accepts every id without storing it and onFieldChange always reports no change.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;

/**
 * Base for a label and value pair of text views.
 */
public abstract class ServerConnectionBaseBinding extends ViewDataBinding {
  public static final int NO_FLAGS;

  public final TextView labelView;

  public final TextView valueView;

  static {
    // Always 0. It is set in a static block, not as a compile-time constant.
    NO_FLAGS = 0;
  }

  public ServerConnectionBaseBinding(DataBindingComponent _bindingComponent, View _root,
      TextView labelView, TextView valueView) {
    super(_bindingComponent, _root, 0);
    this.labelView = labelView;
    this.valueView = valueView;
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
