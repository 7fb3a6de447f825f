/*
 * Keeps the four views of a rule row as public final fields for a subclass, which sets them once
 * through this constructor. No observable fields are registered and any variable is accepted
 * without being stored, so nothing here ever triggers a rebind.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Base for a four-view summary row. It keeps each view by reference and does no null checks.
 */
public abstract class RuleItemBaseBinding extends ViewDataBinding {
  public static final int NO_FLAGS;

  public final LinearLayout container;

  public final ImageView icon;

  public final TextView subtitle;

  public final TextView title;

  static {
    // Always 0. It is set in a static block, so it is not a compile-time constant and cannot serve
    // as a case label.
    NO_FLAGS = 0;
  }

  public RuleItemBaseBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout container, TextView title,
      ImageView icon, TextView subtitle) {
    // The 0 is the local field count, which is why onFieldChange never has a field to report.
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.title = title;
    this.icon = icon;
    this.subtitle = subtitle;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for every id but stores nothing, so a caller's setVariable always reports
    // success and no view changes.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
