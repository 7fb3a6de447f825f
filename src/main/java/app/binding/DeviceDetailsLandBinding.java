/*
 * Binds the landscape details card the same way as the portrait class, but over 18 slots.
 * mapBindings fills the array, and the private constructor hands fourteen slots to the base, links
 * the five included rows, tags the root and ends with invalidateAll. The dirty flag is the only
 * state, and it is always read or written under the instance lock. invalidateAll, executeBindings
 * and hasPendingBindings all walk the rows as one, four, three, five, two, which is slot order 2
 * to 6.
 */
package app.binding;


import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Card with five included rows. The dirty check, the full refresh and the reset each also walk
 * those rows.
 */
public final class DeviceDetailsLandBinding extends DeviceDetailsBaseBinding {
  /**
   * Sized 18 to match the slot count passed to mapBindings in the constructor.
   */
  public static final IncludedLayouts INCLUDED_LAYOUTS = new IncludedLayouts(18);

  // Maps view ids to their index in the bindings array
  public static final SparseIntArray ID_TO_INDEX;

  /**
   * Starts with all 64 bits set. The invalidateAll call at the end of the constructor replaces this with
   * 0x20.
   */
  public long dirtyFlags = -1L;

  /**
   * Public entry point: looks up all 18 slots from the given root, then hands them to the private
   * constructor.
   */
  public DeviceDetailsLandBinding(View _root) {
    this(_root, mapBindings(null, _root, 18, INCLUDED_LAYOUTS, ID_TO_INDEX));
  }

  private DeviceDetailsLandBinding(View _root, Object[] bindings) {
    // Compared with the portrait class, the text fields move: nameText is slot 16, typeText 10,
    // countText 13, hintText 11, footerText 14 and helperText 17. rootView stays at 8 and the
    // progress indicator at 7.
    super(null, _root, (View) bindings[8], (TextView) bindings[16], (TextView) bindings[10], (LinearLayout) bindings[1], (TwoTextBaseBinding) bindings[2], (TwoTextBaseBinding) bindings[6], (TwoTextBaseBinding) bindings[4], (TwoTextBaseBinding) bindings[3], (TwoTextBaseBinding) bindings[5], (TextView) bindings[13], (CircularProgressIndicator) bindings[7], (TextView) bindings[11], (TextView) bindings[14], (TextView) bindings[17]);
    // 18 slots, 0 to 17: 0 is the root, 1 the main container, 2 to 6 the included rows and 7 to 17
    // come from ID_TO_INDEX. A slot holding another view type throws ClassCastException at its
    // cast.
    View diffHeader = (View) bindings[8];
    TextView firstHeader = (TextView) bindings[16];
    // Slots 9, 12 and 15 are LinearLayouts held only as locals; none of them reaches the base.
    LinearLayout firstLayout = (LinearLayout) bindings[9];
    TextView firstTitle = (TextView) bindings[10];
    LinearLayout mainContainer = (LinearLayout) bindings[1];
    LinearLayout secondLayout = (LinearLayout) bindings[12];
    TwoTextBaseBinding section1 = (TwoTextBaseBinding) bindings[2];
    TwoTextBaseBinding section2 = (TwoTextBaseBinding) bindings[6];
    TwoTextBaseBinding section3 = (TwoTextBaseBinding) bindings[4];
    TwoTextBaseBinding section4 = (TwoTextBaseBinding) bindings[3];
    TwoTextBaseBinding section5 = (TwoTextBaseBinding) bindings[5];
    TextView secondHeader = (TextView) bindings[13];
    CircularProgressIndicator progressIndicator = (CircularProgressIndicator) bindings[7];
    TextView secondTitle = (TextView) bindings[11];
    TextView thirdHeader = (TextView) bindings[14];
    LinearLayout thirdLayout = (LinearLayout) bindings[15];
    // Cleared once the slot array is built, since only mapBindings needed the container's tag.
    mainContainer.setTag(null);
    // Link the included rows back to this binding
    if (sectionOne != null) {
      setContainedBinding(sectionOne);
    }
    if (sectionTwo != null) {
      setContainedBinding(sectionTwo);
    }
    if (sectionThree != null) {
      setContainedBinding(sectionThree);
    }
    if (sectionFour != null) {
      setContainedBinding(sectionFour);
    }
    if (sectionFive != null) {
      setContainedBinding(sectionFive);
    }
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stores this binding on the root so it can be looked up from the view.
    setRootTag(_root);
    // Called last, after the rows are linked, so each row's invalidateAll runs with its link already set.
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
    // Only this card's own flags are read under the lock. The row checks below run after it is
    // released.
    if(dirtyFlags != 0L ) {
      return true;
    }
    }
    // Returns at the first row reporting pending work. Rows are visited in one fixed order in hasPendingBindings,
    // invalidateAll and executeBindings, so keep the three lists aligned when a row is added.
    if (sectionOne.hasPendingBindings())
    return true;
    if (sectionFour.hasPendingBindings())
    return true;
    if (sectionThree.hasPendingBindings())
    return true;
    if (sectionFive.hasPendingBindings())
    return true;
    if (sectionTwo.hasPendingBindings())
    return true;
    // False only when the card's flag is zero and every row is clean.
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x20 is bit 5, value 32. hasPendingBindings only tests for nonzero, so this alone marks the card pending.
      dirtyFlags = 0x20L;
    }
    // Every row is refreshed before this card's own requestRebind call.
    sectionOne.invalidateAll();
    sectionFour.invalidateAll();
    sectionThree.invalidateAll();
    sectionFive.invalidateAll();
    sectionTwo.invalidateAll();
    // The rows are contained, so their own rebind requests are routed here, and this one call
    // schedules the pass for the whole card.
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Clears only this card's flags; the rows are handled by the executeBindingsOn calls below.
      dirtyFlags = 0L;
    }
    // Each row's pass runs only after this card's flag is already zero, in the same row order as
    // the other two methods.
    executeBindingsOn(sectionOne);
    executeBindingsOn(sectionFour);
    executeBindingsOn(sectionThree);
    executeBindingsOn(sectionFive);
    executeBindingsOn(sectionTwo);
  }

  static {
    // Five "layout_limits_row" layouts are included under the view at index 1
    INCLUDED_LAYOUTS.setIncludes(1,
    new String[] {"layout_limits_row", "layout_limits_row", "layout_limits_row", "layout_limits_row", "layout_limits_row"},
    new int[] {2,3,4,5,6},
    new int[] {2131492966,2131492966,2131492966,2131492966,2131492966});
    // Values start at 7 because slots 2 to 6 are taken by the rows registered on INCLUDED_LAYOUTS
    // above.
    ID_TO_INDEX = new SparseIntArray();
    // Values 7 to 17 cover every slot that holds no include. Slots 9, 12 and 15 belong to the
    // views the constructor keeps only as locals.
    ID_TO_INDEX.put(2131296610, 7);
    ID_TO_INDEX.put(2131296598, 8);
    ID_TO_INDEX.put(2131296600, 9);
    ID_TO_INDEX.put(2131296601, 10);
    ID_TO_INDEX.put(2131296611, 11);
    ID_TO_INDEX.put(2131296603, 12);
    ID_TO_INDEX.put(2131296609, 13);
    ID_TO_INDEX.put(2131296612, 14);
    ID_TO_INDEX.put(2131296613, 15);
    ID_TO_INDEX.put(2131296599, 16);
    ID_TO_INDEX.put(2131296614, 17);
  }
}
