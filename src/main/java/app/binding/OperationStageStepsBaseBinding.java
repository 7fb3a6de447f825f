/*
 * Holds a RecyclerView and a title TextView as final fields for subclasses that look them up and
 * pass them in. setVariable accepts any id without storing it, and onFieldChange never marks the
 * binding dirty.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class OperationStageStepsBaseBinding extends ViewDataBinding {
  /**
   * Assigned in the static block, so it is not a compile-time constant and callers read it at run
   * time.
   */
  public static final int DEFAULT_FLAGS;

  static {
    DEFAULT_FLAGS = 0;
  }

  public final RecyclerView recyclerView;

  public final TextView titleView;

  public OperationStageStepsBaseBinding(final DataBindingComponent bindingComponent, final View root,
      final RecyclerView bindRecyclerView, final TextView bindTitleView) {
    // No local observable fields are registered with the base.
    super(bindingComponent, root, 0);
    this.recyclerView = bindRecyclerView;
    this.titleView = bindTitleView;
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
