/*
 * Base for the status entry row. It forwards its component and local field count unchanged to
 * ViewDataBinding and holds no views. It accepts every variable id without storing it and reports
 * no field changes.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

/**
 * Unlike the other bases it takes the binding component as a plain Object and lets callers choose
 * the third constructor argument.
 */
public abstract class StatusEntryItemBaseBinding extends ViewDataBinding {

  public StatusEntryItemBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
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
