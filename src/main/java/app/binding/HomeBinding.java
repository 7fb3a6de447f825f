/*
 * Binds the portrait home screen. mapBindings walks the root once into a 15-slot array, and the
 * private constructor passes twelve of those views to the base. It then clears the root's tag,
 * stores this binding on the root and calls invalidateAll. The dirty flag is the only state and is
 * touched only under the instance lock. invalidateAll sets it to 1 before requestRebind,
 * executeBindings clears it without writing any view, and hasPendingBindings reports whether it is
 * nonzero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Root-based binding. The constructor looks up all fifteen slots from the given root itself.
 */
public final class HomeBinding extends HomeBaseBinding {

  /**
   * Maps keys to slots 1 to 14. The root is slot 0 and needs no entry.
   */
  public static final SparseIntArray ID_TO_INDEX;

  /**
   * Starts with all 64 bits set. The invalidateAll call at the end of the constructor narrows it to 0x1.
   */
  public long dirtyFlags = -1L;

  public HomeBinding(View _root) {
    // No included layouts, so null is passed for them.
    this(_root, mapBindings(null, _root, 15, null, ID_TO_INDEX));
  }

  private HomeBinding(View _root, Object[] bindings) {
    // Slots 1 and 7 reach no field; the details and upload layouts are read only as locals below.
    super(null, _root, (TextView) bindings[6], (TextView) bindings[5], (LinearLayout) bindings[4], (CircularProgressIndicator) bindings[2], (TextView) bindings[3], (LinearLayout) bindings[10], (CircularProgressIndicator) bindings[8], (TextView) bindings[9], (TextView) bindings[13], (TextView) bindings[12], (TextView) bindings[11], (ExtendedFloatingActionButton) bindings[14]);
    // 15 slots, 0 to 14. Every index read below and every ID_TO_INDEX value stays under 15.
    TextView titleView = (TextView) bindings[6];
    TextView subtitleView = (TextView) bindings[5];
    LinearLayout statusLayout = (LinearLayout) bindings[4];
    LinearLayout detailsLayout = (LinearLayout) bindings[1];
    CircularProgressIndicator detailsProgress = (CircularProgressIndicator) bindings[2];
    TextView detailsStatus = (TextView) bindings[3];
    LinearLayout jobsLayout = (LinearLayout) bindings[10];
    LinearLayout uploadLayout = (LinearLayout) bindings[7];
    // Arguments follow the base constructor's order, not slot order: slot 13 comes before 12 and
    // 11.
    ((CoordinatorLayout) bindings[0]).setTag(null);
    setRootTag(_root);
    // Called last, once every field and the root tag are set.
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
    // Any nonzero value counts as pending, including the initial -1.
    if(dirtyFlags != 0L ) {
      return true;
    }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // The flag is set under the lock. requestRebind runs after it is released.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Only clears the flag; no view value is written during the pass.
      dirtyFlags = 0L;
    }
  }

  static {
    // Slots 1 to 14 with no gaps. Slot 0 is the root, cast to CoordinatorLayout above.
    ID_TO_INDEX = new SparseIntArray();
    ID_TO_INDEX.put(2131296759, 1);
    ID_TO_INDEX.put(2131296760, 2);
    ID_TO_INDEX.put(2131296761, 3);
    ID_TO_INDEX.put(2131296758, 4);
    ID_TO_INDEX.put(2131296554, 5);
    ID_TO_INDEX.put(2131296550, 6);
    ID_TO_INDEX.put(2131296763, 7);
    ID_TO_INDEX.put(2131296764, 8);
    ID_TO_INDEX.put(2131296765, 9);
    ID_TO_INDEX.put(2131296762, 10);
    ID_TO_INDEX.put(2131296935, 11);
    ID_TO_INDEX.put(2131296931, 12);
    ID_TO_INDEX.put(2131296929, 13);
    ID_TO_INDEX.put(2131297180, 14);
  }
}
