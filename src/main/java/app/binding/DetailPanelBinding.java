package app.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import stasis.client_android.activities.views.ExpandingListView;

/**
 * Detail panel built from thirteen views passed in. It never calls h0 itself.
 */
public final class DetailPanelBinding extends AbstractDetailBinding {

  public static final SparseIntArray ID_TO_INDEX;

  /**
   * Defaults to 0, so g0 reports false until h0 runs.
   */
  public long dirtyFlags;

  public DetailPanelBinding(DataBindingComponent _bindingComponent, View _root,
      TextView nameView, TextView emailView, LinearLayout topRow,
      LinearLayout middleRow, ExpandingListView firstList,
      TextView firstTitle, LinearLayout bottomRow, TextView statusView,
      TextView dateView, TextView countView, LinearLayout extraRow,
      ExpandingListView secondList, TextView notesView) {
    super(_bindingComponent, _root, nameView, emailView, topRow, middleRow, firstList, firstTitle, bottomRow, statusView, dateView, countView, extraRow, secondList, notesView);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
    if(dirtyFlags != 0L ) {
      return true;
    }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // The flag is set under the lock. k0 runs after it is released.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

  static {
    // Twelve entries, slots 1 to 12. Three of these keys also appear in FabProgressBinding's
    // table; each class maps them to its own slots.
    ID_TO_INDEX = new SparseIntArray();
    ID_TO_INDEX.put(2131296935, 1);
    ID_TO_INDEX.put(2131296947, 2);
    ID_TO_INDEX.put(2131296931, 3);
    ID_TO_INDEX.put(2131296929, 4);
    ID_TO_INDEX.put(2131296936, 5);
    ID_TO_INDEX.put(2131296937, 6);
    ID_TO_INDEX.put(2131296938, 7);
    ID_TO_INDEX.put(2131296933, 8);
    ID_TO_INDEX.put(2131296934, 9);
    ID_TO_INDEX.put(2131296945, 10);
    ID_TO_INDEX.put(2131296946, 11);
    ID_TO_INDEX.put(2131296939, 12);
  }

  public DetailPanelBinding(View view) {
    this(view, mapBindings(null, view, 13, null, ID_TO_INDEX));
  }

  private DetailPanelBinding(View view, Object[] bindings) {
    this(null, view, (TextView) bindings[4], (TextView) bindings[3], (LinearLayout) bindings[0], (LinearLayout) bindings[8], (ExpandingListView) bindings[9], (TextView) bindings[1], (LinearLayout) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[12], (LinearLayout) bindings[10], (ExpandingListView) bindings[11], (TextView) bindings[2]);
    this.dirtyFlags = -1L;
    this.topRow.setTag(null);
    setRootTag(view);
    invalidateAll();
  }
}
