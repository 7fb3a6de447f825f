/*
 * Holds the ten views of a schedule list row as public final fields, assigned once in the
 * constructor that ScheduleItemBinding calls. The constructor takes them in the order button,
 * title, footer, list, count, details, primary, secondary, icon, empty. That is not the
 * declaration order, and callers must pass views positionally in the constructor's order. No
 * fields are observed, and every variable is accepted without being stored.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Base for a list panel of ten views. Each is stored once by reference, with no null checks.
 */
public abstract class ScheduleItemBaseBinding extends ViewDataBinding {
  /**
   * Always 0. It is set in a static block, so it is not a compile-time constant.
   */
  public static final int NO_FLAGS;

  public final MaterialButton actionButton;

  public final TextView countView;

  public final LinearLayout detailsLayout;

  public final TextView emptyView;

  public final LinearLayout footer;

  public final ImageView iconView;

  public final TextView primaryView;

  public final RecyclerView recyclerView;

  public final TextView secondaryView;

  public final TextView titleView;

  static {
    NO_FLAGS = 0;
  }

  public ScheduleItemBaseBinding(DataBindingComponent _bindingComponent, View _root,
      MaterialButton actionButton, TextView titleView,
      LinearLayout footer, RecyclerView recyclerView, TextView countView,
      LinearLayout detailsLayout, TextView primaryView,
      TextView secondaryView, ImageView iconView, TextView emptyView) {
    // Passes 0 in the position where StatusEntryItemBaseBinding forwards its _localFieldCount.
    super(_bindingComponent, _root, 0);
    this.actionButton = actionButton;
    this.titleView = titleView;
    this.footer = footer;
    this.recyclerView = recyclerView;
    this.countView = countView;
    this.detailsLayout = detailsLayout;
    this.primaryView = primaryView;
    this.secondaryView = secondaryView;
    this.iconView = iconView;
    this.emptyView = emptyView;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Claims every variable id but stores nothing, so setting any variable succeeds and changes no
    // view.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
