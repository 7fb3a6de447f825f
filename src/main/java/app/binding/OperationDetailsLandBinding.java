/*
 * Builds the landscape detail-panel binding in the same shape as the portrait one: create maps
 * thirteen slots with sIdMap, casts them, passes them to the base and tags the root. The only
 * state is one long of dirty bits guarded by this object's lock. invalidateAll sets it to 1,
 * hasPendingBindings tests it, and executeBindings clears it. setVariable and onFieldChange are
 * overridden with the same results as the base: every variable is accepted and every field change
 * is ignored.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import stasis.client_android.activities.views.ExpandingListView;

import androidx.databinding.DataBindingComponent;

/**
 * Fifteen views go to the superclass constructor; this class holds only the id map and the dirty
 * bits.
 */
public final class OperationDetailsLandBinding extends OperationDetailsBaseBinding {
  /**
   * Slot table read by create; a local map is filled first and assigned to this final field at the
   * end of the static block.
   */
  public static final SparseIntArray sIdMap;

  static {
    // Slots 1 to 12, one per id; no id maps to slot 0.
    final SparseIntArray _sIdMap = new SparseIntArray();
    _sIdMap.put(2131296935, 1);
    _sIdMap.put(2131296947, 2);
    _sIdMap.put(2131296931, 3);
    _sIdMap.put(2131296929, 4);
    _sIdMap.put(2131296936, 5);
    _sIdMap.put(2131296937, 6);
    _sIdMap.put(2131296938, 7);
    _sIdMap.put(2131296933, 8);
    _sIdMap.put(2131296934, 9);
    _sIdMap.put(2131296945, 10);
    _sIdMap.put(2131296946, 11);
    _sIdMap.put(2131296939, 12);
    sIdMap = _sIdMap;
  }

  /**
   * Starts at 0; hasPendingBindings reports pending work only after invalidateAll sets bit 1, and executeBindings clears it again.
   */
  public long mDirtyFlags;

  public OperationDetailsLandBinding(final DataBindingComponent bindingComponent, final View root,
      final TextView textOne, final TextView textTwo, final LinearLayout layoutOne, final LinearLayout layoutTwo,
      final ExpandingListView listOne, final TextView textThree, final LinearLayout layoutThree,
      final TextView textFour, final TextView textFive, final TextView textSix, final LinearLayout layoutFour,
      final ExpandingListView listTwo, final TextView textSeven) {
    // Arguments are positional and many share a type, so swapping two TextViews or two
    // LinearLayouts still compiles but binds the wrong view.
    super(bindingComponent, root, textOne, textTwo, layoutOne, layoutTwo, listOne, textThree, layoutThree,
        textFour, textFive, textSix, layoutFour, listTwo, textSeven);
  }
  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Resets every bit; no view is written, so the only effect is that hasPendingBindings
      // becomes false.
      mDirtyFlags = 0x0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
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
    // Called outside the synchronized block, after the flag is already 1, so any rebind it
    // triggers sees the binding as dirty.
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts any variable id and discards the value.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Builds the binding for the root of layout-land/fragment_operation_details; DataBinderMapperImpl calls it.
   */
  public static OperationDetailsLandBinding create(View view) {
    // Landscape variant of the block above. The slot indices must match the landscape
    // layout, not the portrait one.
    Object[] bindings = mapBindings(null, view, 13, null, sIdMap);
    TextView firstText = (TextView) bindings[4];
    TextView secondText = (TextView) bindings[3];
    LinearLayout container = (LinearLayout) bindings[0];
    LinearLayout firstSection = (LinearLayout) bindings[8];
    ExpandingListView firstList = (ExpandingListView) bindings[9];
    TextView thirdText = (TextView) bindings[1];
    LinearLayout secondSection = (LinearLayout) bindings[5];
    TextView fourthText = (TextView) bindings[6];
    TextView fifthText = (TextView) bindings[7];
    TextView sixthText = (TextView) bindings[12];
    LinearLayout thirdSection = (LinearLayout) bindings[10];
    ExpandingListView secondList = (ExpandingListView) bindings[11];
    TextView seventhText = (TextView) bindings[2];
    // As in the portrait create, slot 0 goes in third and becomes topRow, slot 9 becomes stageList
    // and slot 11 becomes failureList.
    OperationDetailsLandBinding binding = new OperationDetailsLandBinding(null, view, firstText, secondText, container,
        firstSection, firstList, thirdText, secondSection, fourthText, fifthText, sixthText, thirdSection,
        secondList, seventhText);
    // Replaced by 1 when invalidateAll runs below, so create leaves exactly one pending bit.
    binding.mDirtyFlags = -1L;
    binding.topRow.setTag(null);
    // Stores this binding on the root under a fixed key so it can be fetched from the view again.
    view.setTag(2131296528, binding);
    binding.invalidateAll();
    return binding;
  }
}
