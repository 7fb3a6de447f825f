/*
 * Holds the six views of a detail screen as public final fields, set once by the constructor. A
 * subclass builds or receives the views and passes them in. The two overrides make variables and
 * observed fields inert, so only the subclass's own flag decides when bindings are pending.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a titled list with a footer, an empty-state text and a floating action button. It has
 * no included bindings, so the count is 0.
 */
public abstract class DatasetEntryDetailsBaseBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final TextView titleText;

  public final RecyclerView itemList;

  public final TextView footerText;

  public final FloatingActionButton fabAction;

  public final TextView emptyText;

  public DatasetEntryDetailsBaseBinding(DataBindingComponent bindingComponent, View root,
      LinearLayout container, TextView titleText,
      RecyclerView itemList, TextView footerText,
      FloatingActionButton fabAction, TextView emptyText) {
    super(bindingComponent, root, 0);
    this.container = container;
    this.titleText = titleText;
    this.itemList = itemList;
    this.footerText = footerText;
    this.fabAction = fabAction;
    this.emptyText = emptyText;
  }

  /**
   * Returns true for any id without storing the value, so no variable ever affects what is shown.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
