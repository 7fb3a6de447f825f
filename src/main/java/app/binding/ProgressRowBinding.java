/*
 * Binding for an operation item with a CoordinatorLayout root, built only through the static
 * create method. create fills seven slots from the view tree using the id table and passes the
 * typed text views and progress indicator to the base constructor. Under this object's lock one
 * dirty bit tracks pending work: invalidateAll sets it and requests a rebind, executeBindings
 * clears it and binds nothing, and hasPendingBindings returns true only while it is set.
 */
package app.binding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import android.widget.LinearLayout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.databinding.DataBindingComponent;

public final class ProgressRowBinding extends OperationItemBaseBinding {
  public static final SparseIntArray viewIdMap;

  /**
   * create writes -1 here before calling invalidateAll, which then stores 1.
   */
  public long dirtyFlags;

  public ProgressRowBinding(DataBindingComponent bindingComponent, View root,
      TextView titleText, TextView valueText, TextView detailText,
      LinearProgressIndicator progressBar, TextView statusText) {
    super(bindingComponent, root, titleText, valueText, detailText, progressBar, statusText);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if(this.dirtyFlags != 0L) {
        return true;
      }
    }

    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      this.dirtyFlags = 1L;
    }

    this.requestRebind();
  }

  static {
    viewIdMap = new SparseIntArray();
    // Slots 1 to 6 come from these ids, while create casts slot 0 to the root CoordinatorLayout.
    viewIdMap.put(2131296930, 1);
    viewIdMap.put(2131296935, 2);
    viewIdMap.put(2131296948, 3);
    viewIdMap.put(2131296931, 4);
    viewIdMap.put(2131296929, 5);
    viewIdMap.put(2131296940, 6);
  }

  /**
   * Builds the binding for the root of layout/list_item_operation; DataBinderMapperImpl calls it.
   */
  public static ProgressRowBinding create(View view) {
    // Seven matches the root slot plus the six entries of viewIdMap.
    Object[] bindings = mapBindings(null, view, 7, null, viewIdMap);
    TextView firstText = (TextView) bindings[5];
    LinearLayout section = (LinearLayout) bindings[1];
    TextView secondText = (TextView) bindings[4];
    TextView thirdText = (TextView) bindings[2];
    LinearProgressIndicator progress = (LinearProgressIndicator) bindings[6];
    TextView fourthText = (TextView) bindings[3];
    // Argument order maps slot 5 to titleText, 4 to valueText, 2 to detailText, 6 to progressBar
    // and 3 to statusText.
    ProgressRowBinding binding = new ProgressRowBinding(null, view, firstText, secondText, thirdText, progress, fourthText);
    binding.dirtyFlags = -1L;
    ((CoordinatorLayout) bindings[0]).setTag(null);
    binding.setRootTag(view);
    // Called last so the rebind request follows tagging the root view.
    binding.invalidateAll();
    return binding;
  }
}
