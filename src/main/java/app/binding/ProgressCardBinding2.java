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
public final class ProgressCardBinding2 extends DetailsBindingBase {
  /**
   * Sized 18 to match the slot count passed to j0 in the constructor.
   */
  public static final C4.d_2 INCLUDED_LAYOUTS = new C4.d_2(18);

  // Maps view ids to their index in the bindings array
  public static final SparseIntArray ID_TO_INDEX;

  /**
   * Starts with all 64 bits set. The h0 call at the end of the constructor replaces this with
   * 0x20.
   */
  public long dirtyFlags = -1L;

  public ProgressCardBinding2(View _root) {
    // 18 slots, 0 to 17: 0 is the root, 1 the main container, 2 to 6 the included rows and 7 to 17
    // come from ID_TO_INDEX. A slot holding another view type throws ClassCastException at its
    // cast.
    final Object[] bindings = Y.f_2.j0(_root, 18, INCLUDED_LAYOUTS, ID_TO_INDEX);
    View diffHeader = (View) bindings[8];
    TextView firstHeader = (TextView) bindings[16];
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
    super(null, _root, diffHeader, firstHeader, firstTitle, mainContainer, section1, section2, section3, section4, section5, secondHeader, progressIndicator, secondTitle, thirdHeader, (TextView) bindings[17]);
    mainContainer.setTag(null);
    // Link the included rows back to this binding
    if (sectionOne != null) {
      sectionOne.k = this;
    }
    if (sectionTwo != null) {
      sectionTwo.k = this;
    }
    if (sectionThree != null) {
      sectionThree.k = this;
    }
    if (sectionFour != null) {
      sectionFour.k = this;
    }
    if (sectionFive != null) {
      sectionFive.k = this;
    }
    ((ConstraintLayout) bindings[0]).setTag(null);
    l0(_root);
    // Called last, after the rows are linked, so each row's h0 runs with its link already set.
    h0();
  }

  @Override
  public final boolean g0() {
    synchronized(this) {
    // Only this card's own flags are read under the lock. The row checks below run after it is
    // released.
    if(dirtyFlags != 0L ) {
      return true;
    }
    }
    // Returns at the first row reporting pending work. Rows are visited in one fixed order in g0,
    // h0 and d0, so keep the three lists aligned when a row is added.
    if (sectionOne.g0())
    return true;
    if (sectionFour.g0())
    return true;
    if (sectionThree.g0())
    return true;
    if (sectionFive.g0())
    return true;
    if (sectionTwo.g0())
    return true;
    return false;
  }

  @Override
  public final void h0() {
    synchronized(this) {
      // 0x20 is bit 5, value 32. g0 only tests for nonzero, so this alone marks the card pending.
      dirtyFlags = 0x20L;
    }
    // Every row is refreshed before this card's own k0 call.
    sectionOne.h0();
    sectionFour.h0();
    sectionThree.h0();
    sectionFive.h0();
    sectionTwo.h0();
    k0();
  }

  @Override
  public final void d0() {
    synchronized(this) {
      // Clears only this card's flags; the rows are handled by the e0 calls below.
      dirtyFlags = 0L;
    }
    sectionOne.e0();
    sectionFour.e0();
    sectionThree.e0();
    sectionFive.e0();
    sectionTwo.e0();
  }

  static {
    // Five "layout_limits_row" layouts are included under the view at index 1
    INCLUDED_LAYOUTS.K(1, new int[] {2,3,4,5,6},
    new int[] {2131492966,2131492966,2131492966,2131492966,2131492966},
    new String[] {"layout_limits_row", "layout_limits_row", "layout_limits_row", "layout_limits_row", "layout_limits_row"});
    // Values start at 7 because slots 2 to 6 are taken by the rows registered on INCLUDED_LAYOUTS
    // above.
    ID_TO_INDEX = new SparseIntArray();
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
