/*
 * Abstract data-binding base that stores a root CoordinatorLayout reference, reserves zero
 * observable field slots with the base class, reports any variable id as handled without keeping
 * the value, and never rebinds on field changes.
 */
package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CoordinatorBindingBase extends ViewDataBinding {
  public final CoordinatorLayout rootCoordinator;

  public CoordinatorBindingBase(DataBindingComponent bindingComponent,
      View root,
      CoordinatorLayout rootCoordinator) {
    super(bindingComponent, root, 0);
    this.rootCoordinator = rootCoordinator;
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
