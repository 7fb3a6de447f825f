/*
 * Builds the portrait detail-panel binding. create maps thirteen slots with ID_TO_INDEX, casts
 * each slot to its view type, and passes them to the base in parameter order. It then tags the
 * root with the binding and marks it dirty. The dirty flag is a single long guarded by this
 * object's lock: invalidateAll sets it to 1 and asks for a rebind, hasPendingBindings reports a
 * non-zero value, and executeBindings clears it without updating any view. Only create sets up the
 * tags, so a binding made through the public constructor alone has no root tag and no pending
 * work.
 */
package app.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import stasis.client_android.activities.views.ExpandingListView;

/**
 * Detail panel built from thirteen views passed in. It never calls invalidateAll itself.
 */
public final class OperationDetailsBinding extends OperationDetailsBaseBinding {

  /**
   * Keys are view ids and values are slots in the array that create reads; slot 0 is the root
   * LinearLayout and has no entry.
   */
  public static final SparseIntArray ID_TO_INDEX;

  /**
   * Defaults to 0, so hasPendingBindings reports false until invalidateAll runs.
   */
  public long mDirtyFlags;

  public OperationDetailsBinding(DataBindingComponent _bindingComponent, View _root,
      TextView operationIdView, TextView operationTypeView, LinearLayout topRow,
      LinearLayout middleRow, ExpandingListView stageList,
      TextView firstTitle, LinearLayout bottomRow, TextView completedView,
      TextView startedView, TextView failureCountView, LinearLayout extraRow,
      ExpandingListView failureList, TextView notesView) {
    super(_bindingComponent, _root, operationIdView, operationTypeView, topRow, middleRow, stageList, firstTitle, bottomRow, completedView, startedView, failureCountView, extraRow, failureList, notesView);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
    if(mDirtyFlags != 0L ) {
      return true;
    }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // The flag is set under the lock. requestRebind runs after it is released.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Clears every bit at once; no view is written, so the only effect is that
      // hasPendingBindings turns false.
      mDirtyFlags = 0L;
    }
  }

  static {
    // Twelve entries, slots 1 to 12. Three of these keys also appear in HomeBinding's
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

  /**
   * Builds the binding for the root of layout/fragment_operation_details; DataBinderMapperImpl calls it.
   */
  public static OperationDetailsBinding create(View view) {
    // Both variants of this layout use 13 slots with the same index-to-view assignment,
    // but they build different binding classes from different sViewsWithIds arrays. A
    // change to one layout file does not carry over to the other.
    Object[] bindings = mapBindings(null, view, 13, null, ID_TO_INDEX);
    TextView firstText = (TextView) bindings[4];
    TextView secondText = (TextView) bindings[3];
    LinearLayout container = (LinearLayout) bindings[0];
    LinearLayout firstSection = (LinearLayout) bindings[8];
    ExpandingListView stageList = (ExpandingListView) bindings[9];
    TextView thirdText = (TextView) bindings[1];
    LinearLayout secondSection = (LinearLayout) bindings[5];
    TextView fourthText = (TextView) bindings[6];
    TextView fifthText = (TextView) bindings[7];
    TextView sixthText = (TextView) bindings[12];
    LinearLayout thirdSection = (LinearLayout) bindings[10];
    ExpandingListView failureList = (ExpandingListView) bindings[11];
    TextView seventhText = (TextView) bindings[2];
    // Arguments go in constructor order, not slot order: the slot-0 LinearLayout goes third and so
    // becomes topRow, and slot 4 becomes operationIdView.
    OperationDetailsBinding binding = new OperationDetailsBinding(null, view, firstText, secondText, container,
        firstSection, stageList, thirdText, secondSection, fourthText, fifthText, sixthText, thirdSection,
        failureList, seventhText);
    // invalidateAll, a few lines below, overwrites this -1 with 1, so after create
    // hasPendingBindings is true until executeBindings runs.
    binding.mDirtyFlags = -1L;
    // The root here is the LinearLayout in slot 0 and is reached through the binding's
    // container field.
    binding.topRow.setTag(null);
    // Stores the binding on the root under a fixed tag key, so the same view can later yield this
    // object.
    view.setTag(2131296528, binding);
    binding.invalidateAll();
    return binding;
  }
}
