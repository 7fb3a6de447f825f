/*
 * Keeps the list and title views as final fields given by the subclass constructor. setVariable
 * accepts every id without storing the value, and onFieldChange never asks for a rebind, so only
 * the subclass dirty flags drive rebinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for layouts with one RecyclerView and one title TextView; subclasses add the id map and
 * dirty bits.
 */
public abstract class OperationsBaseBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final TextView titleView;

  public OperationsBaseBinding(final DataBindingComponent bindingComponent, final View root,
      final RecyclerView bindRecyclerView, final TextView bindTitleView) {
    // Zero local observable fields.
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
