package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import stasis.client_android.activities.views.ExpandingListView;

/**
 * Base for an expandable section with a header, summary, list, details layout and footer.
 */
public abstract class AbstractExpandableBinding extends Y.f_2 {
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

  public AbstractExpandableBinding(Y.b_2 _bindingComponent, View _root,
      TextView headerView, TextView summaryView,
      ExpandingListView itemList, LinearLayout detailsLayout,
      TextView footerView) {
    super(_bindingComponent, _root, 0);
    this.headerView = headerView;
    this.summaryView = summaryView;
    this.itemList = itemList;
    this.detailsLayout = detailsLayout;
    this.footerView = footerView;
  }
}
