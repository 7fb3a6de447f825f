/*
 * Holds the three views of a list screen as public final fields. The subclass supplies them
 * already found and the constructor stores them once. The overrides below ignore variables and
 * field changes, so only the subclass's dirty flag drives refreshes.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a list screen with an extended add button, a RecyclerView and an empty-state text. It
 * has no included bindings, hence the count 0.
 */
public abstract class DatasetDefinitionListBaseBinding extends ViewDataBinding {
  public final ExtendedFloatingActionButton addButton;

  public final RecyclerView itemList;

  public final TextView emptyText;

  public DatasetDefinitionListBaseBinding(DataBindingComponent bindingComponent, View root,
      ExtendedFloatingActionButton addButton,
      RecyclerView itemList, TextView emptyText) {
    super(bindingComponent, root, 0);
    this.addButton = addButton;
    this.itemList = itemList;
    this.emptyText = emptyText;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  /**
   * Returning false means no observed field change ever triggers a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
