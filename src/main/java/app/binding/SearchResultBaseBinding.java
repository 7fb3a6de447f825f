/*
 * Gives the search result row typed handles on its five views. The subclass's create maps them
 * from the inflated tree and passes them to this constructor, which stores them in final fields.
 * No variables are declared and no fields are observed, so setVariable and onFieldChange have
 * nothing to act on.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import stasis.client_android.activities.views.ExpandingListView;

/**
 * Base for an expandable section with a header, summary, list, details layout and footer.
 */
public abstract class SearchResultBaseBinding extends ViewDataBinding {
  public static final int NO_FLAGS;

  public final LinearLayout detailsLayout;

  public final TextView footerView;

  public final TextView headerView;

  public final ExpandingListView itemList;

  public final TextView summaryView;

  static {
    // Always 0. It is set in a static block, so it is not a compile-time constant.
    NO_FLAGS = 0;
  }

  public SearchResultBaseBinding(DataBindingComponent _bindingComponent, View _root,
      TextView headerView, TextView summaryView,
      ExpandingListView itemList, LinearLayout detailsLayout,
      TextView footerView) {
    // 0 local fields, so nothing is registered for observation and no field changes reach
    // onFieldChange.
    super(_bindingComponent, _root, 0);
    this.headerView = headerView;
    this.summaryView = summaryView;
    this.itemList = itemList;
    this.detailsLayout = detailsLayout;
    this.footerView = footerView;
  }

  /**
   * Returns true for every id and stores nothing.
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
