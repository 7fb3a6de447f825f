package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import stasis.client_android.activities.views.ExpandingListView;

/**
 * Expandable section built from views passed in. It never calls h0 itself.
 */
public final class ExpandableItemBinding extends AbstractExpandableBinding {

  public static final SparseIntArray ID_TO_INDEX;

  /**
   * Defaults to 0, so g0 reports false until h0 runs.
   */
  public long dirtyFlags;

  public ExpandableItemBinding(Y.b_2 _bindingComponent, View _root,
      TextView headerView, TextView summaryView,
      ExpandingListView itemList, LinearLayout detailsLayout,
      TextView footerView) {
    super(_bindingComponent, _root, headerView, summaryView, itemList, detailsLayout, footerView);
  }

  @Override
  public final boolean g0() {
    synchronized(this) {
    if(dirtyFlags != 0L ) {
      return true;
    }
    }
    return false;
  }

  @Override
  public final void h0() {
    synchronized(this) {
      // The flag is set under the lock. k0 runs after it is released.
      dirtyFlags = 0x1L;
    }
    k0();
  }

  @Override
  public final void d0() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

  static {
    // Five entries, slots 1 to 5. The constructor does not read this table.
    ID_TO_INDEX = new SparseIntArray();
    ID_TO_INDEX.put(2131297117, 1);
    ID_TO_INDEX.put(2131297119, 2);
    ID_TO_INDEX.put(2131297125, 3);
    ID_TO_INDEX.put(2131297124, 4);
    ID_TO_INDEX.put(2131297126, 5);
  }
}
