/*
 * Binds the landscape home screen with the same flow as the portrait class, over 16 slots.
 * mapBindings fills the array, and the private constructor passes twelve views to the base, clears
 * the root's tag, sets the root tag and calls invalidateAll. The state is a single dirty flag kept
 * under the instance lock. invalidateAll sets it to 1 and requests a rebind, executeBindings
 * clears it and touches no view, and hasPendingBindings tests it for nonzero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Same views as HomeBinding plus a Guideline at slot 7. Every later slot is one higher,
 * e.g. the upload layout moves from 7 to 8 and the button from 14 to 15.
 */
public final class HomeLandBinding extends HomeBaseBinding {

  /**
   * Maps keys to slots 1 to 15; slot 0 is the root.
   */
  public static final SparseIntArray ID_TO_INDEX;

  /**
   * Starts with all 64 bits set. The constructor's invalidateAll call narrows it to 0x1.
   */
  public long dirtyFlags = -1L;

  public HomeLandBinding(View _root) {
    // 16 covers slots 0 to 15, and 15 is the highest value in ID_TO_INDEX.
    this(_root, mapBindings(null, _root, 16, null, ID_TO_INDEX));
  }

  private HomeLandBinding(View _root, Object[] bindings) {
    // Slots 1, 7 and 8 reach no field. The details layout, the guideline and the upload layout are
    // read only as locals.
    super(null, _root, (TextView) bindings[6], (TextView) bindings[5], (LinearLayout) bindings[4], (CircularProgressIndicator) bindings[2], (TextView) bindings[3], (LinearLayout) bindings[11], (CircularProgressIndicator) bindings[9], (TextView) bindings[10], (TextView) bindings[14], (TextView) bindings[13], (TextView) bindings[12], (ExtendedFloatingActionButton) bindings[15]);
    // 16 slots, 0 to 15. Removing the guideline would shift every slot from 8 up back by one.
    TextView titleView = (TextView) bindings[6];
    TextView subtitleView = (TextView) bindings[5];
    // A view of another type in slot 7 would throw ClassCastException at this cast.
    Guideline guideline = (Guideline) bindings[7];
    LinearLayout statusLayout = (LinearLayout) bindings[4];
    LinearLayout detailsLayout = (LinearLayout) bindings[1];
    CircularProgressIndicator detailsProgress = (CircularProgressIndicator) bindings[2];
    TextView detailsStatus = (TextView) bindings[3];
    LinearLayout jobsLayout = (LinearLayout) bindings[11];
    LinearLayout uploadLayout = (LinearLayout) bindings[8];
    ((CoordinatorLayout) bindings[0]).setTag(null);
    setRootTag(_root);
    // Called last, once every field and the root tag are set.
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
    // Any nonzero value counts as pending, including -1 before invalidateAll narrows it.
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
      // Only clears the flag; no view is written during the pass.
      dirtyFlags = 0L;
    }
  }

  static {
    // Slots 1 to 15. The entry for slot 7 is the one this class adds over HomeBinding's
    // table.
    ID_TO_INDEX = new SparseIntArray();
    ID_TO_INDEX.put(2131296759, 1);
    ID_TO_INDEX.put(2131296760, 2);
    ID_TO_INDEX.put(2131296761, 3);
    ID_TO_INDEX.put(2131296758, 4);
    ID_TO_INDEX.put(2131296554, 5);
    ID_TO_INDEX.put(2131296550, 6);
    // LoginLandBinding uses the same key for its slot 2, which it also casts to Guideline.
    ID_TO_INDEX.put(2131296707, 7);
    ID_TO_INDEX.put(2131296763, 8);
    ID_TO_INDEX.put(2131296764, 9);
    ID_TO_INDEX.put(2131296765, 10);
    ID_TO_INDEX.put(2131296762, 11);
    ID_TO_INDEX.put(2131296935, 12);
    ID_TO_INDEX.put(2131296931, 13);
    ID_TO_INDEX.put(2131296929, 14);
    ID_TO_INDEX.put(2131297180, 15);
  }
}
