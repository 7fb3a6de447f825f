/*
 * Holds the views of a progress row as final fields: title, value, detail and status texts and a
 * linear progress bar, all passed in by the subclass in constructor order. It declares no
 * variables. setVariable accepts any id without storing it, and onFieldChange never requests a
 * rebind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Shared base of ProgressRowBinding and ProgressCardBinding: title, value, detail and status texts
 * around a linear progress bar.
 */
public abstract class OperationItemBaseBinding extends ViewDataBinding {
  public static final int STATE_IDLE = 0;

  public final TextView titleText;

  public final TextView valueText;

  public final TextView detailText;

  public final LinearProgressIndicator progressBar;

  public final TextView statusText;

  public OperationItemBaseBinding(DataBindingComponent bindingComponent,
      View root, TextView titleText,
      TextView valueText, TextView detailText,
      LinearProgressIndicator progressBar, TextView statusText) {
    // Zero local observable fields, so the base keeps no field listeners for this binding.
    super(bindingComponent, root, 0);
    this.titleText = titleText;
    this.valueText = valueText;
    this.detailText = detailText;
    this.progressBar = progressBar;
    this.statusText = statusText;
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
