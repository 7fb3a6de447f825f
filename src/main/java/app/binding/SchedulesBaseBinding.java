/*
 * Keeps the floating action button, the list and the empty-state label of the schedules screen as
 * final fields, set once by the constructor that SchedulesBinding calls. It observes no fields and
 * accepts any variable without storing it, so no view here changes through data binding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a list layout with a floating action button, a RecyclerView and an empty-state label;
 * subclasses supply the id map.
 */
public abstract class SchedulesBaseBinding extends ViewDataBinding {
  public final FloatingActionButton fabButton;

  public final RecyclerView recyclerView;

  public final TextView emptyLabel;

  public SchedulesBaseBinding(final DataBindingComponent bindingComponent, final View root,
      final FloatingActionButton bindFabButton, final RecyclerView bindRecyclerView,
      final TextView bindEmptyLabel) {
    // Registers 0 local fields, matching onFieldChange always returning false.
    super(bindingComponent, root, 0);
    this.fabButton = bindFabButton;
    this.recyclerView = bindRecyclerView;
    this.emptyLabel = bindEmptyLabel;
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
