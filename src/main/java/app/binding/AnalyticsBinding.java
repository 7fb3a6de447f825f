/*
 * Builds the list screen's binding from a root view. mapBindings walks the view tree and places
 * each view whose id is in sIdMap at that id's slot. The private constructor then casts those
 * slots into the base class's fields. A single dirty flag tracks pending work: invalidateAll sets
 * it and requests a rebind, and executeBindings only clears it because there is nothing to bind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import stasis.client_android.activities.views.ExpandingListView;

public final class AnalyticsBinding extends AnalyticsBaseBinding {
  // View ids mapped to their slot in the bindings array.
  public static final SparseIntArray sIdMap;

  static {
    // Filled through a local and published once at the end, so the static final field is assigned
    // exactly once.
    final SparseIntArray _sIdMap = new SparseIntArray();
    // Slots run from 1 to 29 with none repeated, matching the array size of 30 that the
    // constructor gives mapBindings.
    _sIdMap.put(2131297148, 1);
    _sIdMap.put(2131296366, 2);
    _sIdMap.put(2131296385, 3);
    _sIdMap.put(2131296370, 4);
    _sIdMap.put(2131296367, 5);
    _sIdMap.put(2131296386, 6);
    _sIdMap.put(2131296369, 7);
    _sIdMap.put(2131296397, 8);
    _sIdMap.put(2131296387, 9);
    _sIdMap.put(2131296389, 10);
    _sIdMap.put(2131296390, 11);
    _sIdMap.put(2131296388, 12);
    _sIdMap.put(2131296392, 13);
    _sIdMap.put(2131296391, 14);
    _sIdMap.put(2131296394, 15);
    _sIdMap.put(2131296395, 16);
    _sIdMap.put(2131296393, 17);
    _sIdMap.put(2131296373, 18);
    _sIdMap.put(2131296377, 19);
    _sIdMap.put(2131296374, 20);
    _sIdMap.put(2131296376, 21);
    _sIdMap.put(2131296375, 22);
    _sIdMap.put(2131296380, 23);
    _sIdMap.put(2131296384, 24);
    _sIdMap.put(2131296381, 25);
    _sIdMap.put(2131296383, 26);
    _sIdMap.put(2131296382, 27);
    _sIdMap.put(2131296368, 28);
    _sIdMap.put(2131296396, 29);
    sIdMap = _sIdMap;
  }

  /**
   * Starts at -1 with every bit set, so hasPendingBindings reports true until executeBindings or invalidateAll overwrites it. The
   * constructor's call to invalidateAll leaves it at 1.
   */
  public long mDirtyFlags = -1;

  public AnalyticsBinding(final View root) {
    // The 30 passed here is one more than the highest slot, 29. sIdMap uses slots 1 to 29, and
    // slot 0 is read as the CoordinatorLayout below.
    this(root, mapBindings(null, root, 30, null, sIdMap));
  }

  private AnalyticsBinding(final View root, final Object[] bindings) {
    // bindingComponent is null on this path. Slots are not in parameter order: listHeader is slot
    // 5, addButton is slot 28, and the two ExpandingListViews are slots 22 and 27.
    super(null, root, (LinearLayout) bindings[5], (FloatingActionButton) bindings[28],
        (TextView) bindings[7], (TextView) bindings[4], (LinearLayout) bindings[20],
        (ExpandingListView) bindings[22], (TextView) bindings[21], (TextView) bindings[19],
        (LinearLayout) bindings[25], (ExpandingListView) bindings[27], (TextView) bindings[26],
        (TextView) bindings[24], (CircularProgressIndicator) bindings[3], (TextView) bindings[6],
        (TextView) bindings[12], (TextView) bindings[10], (TextView) bindings[11],
        (TextView) bindings[14], (TextView) bindings[13], (TextView) bindings[17],
        (TextView) bindings[15], (TextView) bindings[16], (FloatingActionButton) bindings[29],
        (TextView) bindings[8]);
    // Mapped views without a field of their own; the casts still check their types.
    final TextView titleText = (TextView) bindings[1];
    final ScrollView scrollView = (ScrollView) bindings[2];
    final LinearLayout valuesLayout = (LinearLayout) bindings[9];
    final LinearLayout sectionOneContainer = (LinearLayout) bindings[18];
    final LinearLayout sectionTwoContainer = (LinearLayout) bindings[23];
    ((CoordinatorLayout) bindings[0]).setTag(null);
    // Associates the root view with this binding, after the root layout's own tag has been
    // cleared.
    setRootTag(root);
    // Runs last, after every field is assigned, so the dirty bit and the requestRebind call come only once
    // the object is fully built.
    this.invalidateAll();
  }
  @Override
  public final void executeBindings() {
    // Only clears the flag; the layout has no variables or expressions whose values would need to
    // reach a view.
    synchronized(this) {
      mDirtyFlags = 0x0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    // Read under the same lock as the writes in executeBindings and invalidateAll, so a reader
    // sees the latest of them.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Called outside the lock and after the flag is 1; requestRebind schedules executeBindings
    // rather than running it here.
    requestRebind();
  }
}
