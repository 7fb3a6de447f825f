/*
 * Builds the binding for a detail screen from a root view and maps six slots into the fields of
 * the base class. It then stores the binding on the root and marks it dirty. executeBindings has
 * no expressions to run, so a rebind only clears dirtyFlags, and hasPendingBindings reads the same
 * flag under the same lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.databinding.DataBindingComponent;

/**
 * Views are supplied by the caller, so dirtyFlags starts at 0. Nothing is pending until
 * requestRebind sets it to 1.
 */
public final class DatasetEntryDetailsBindingImpl extends DatasetEntryDetailsBaseBinding {
  /**
   * Maps five view ids to slots 1–5 for mapBindings; the root takes slot 0 without an entry.
   */
  public static final SparseIntArray viewIdMap;

  /**
   * Zero means nothing pending. create sets -1, and invalidateAll then leaves 1 until
   * executeBindings clears it.
   */
  public long dirtyFlags;

  public DatasetEntryDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
      LinearLayout container, TextView titleText, RecyclerView itemList,
      TextView footerText, FloatingActionButton fabAction,
      TextView emptyText) {
    super(bindingComponent, root, container, titleText, itemList, footerText, fabAction, emptyText);
  }

  @Override
  public final void executeBindings() {
    // The lock pairs with hasPendingBindings and invalidateAll, so a flag read on another thread
    // sees the clear.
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

    // requestRebind runs outside the lock, so scheduling never holds this binding's monitor.
    this.requestRebind();
  }

  static {
    // Five ids map to slots 1–5.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(2131296554, 1);
    viewIdMap.put(2131296550, 2);
    viewIdMap.put(2131296551, 3);
    viewIdMap.put(2131296552, 4);
    viewIdMap.put(2131296553, 5);
  }

  /**
   * Builds the binding for the root of layout/fragment_dataset_entry_details; DataBinderMapperImpl calls it.
   */
  public static DatasetEntryDetailsBindingImpl create(View view) {
    // The slot count (6) and the index of each view must agree with the numbering in the
    // layout and with sViewsWithIds. Slot 0 is always the root. If the layout changes
    // without this code changing, a cast below throws ClassCastException, or a slot comes
    // back null. The casts read the slots in a different order than their indices; only
    // the index matters.
    Object[] bindings = mapBindings(null, view, 6, null, viewIdMap);
    LinearLayout container = (LinearLayout) bindings[0];
    TextView firstText = (TextView) bindings[2];
    RecyclerView list = (RecyclerView) bindings[3];
    TextView secondText = (TextView) bindings[4];
    FloatingActionButton fab = (FloatingActionButton) bindings[5];
    // Traced through the constructor: titleText is slot 2, itemList is 3, footerText is 4,
    // fabAction is 5, and emptyText is slot 1.
    TextView thirdText = (TextView) bindings[1];
    // Passes null as the component, so this binding has no DataBindingComponent of its own.
    DatasetEntryDetailsBindingImpl binding = new DatasetEntryDetailsBindingImpl(null, view, container, firstText, list, secondText, fab, thirdText);
    // All 64 bits set marks every binding expression as dirty. That way the first
    // evaluation after invalidateAll skips nothing.
    binding.dirtyFlags = -1L;
    // Clears the marker tag on the root once its views are mapped, which frees the plain
    // tag for application code. A second call with this same view would then fail the
    // missing-tag check above.
    binding.container.setTag(null);
    // Stores the binding on the root under a fixed resource key, kept apart from the plain
    // tag cleared just above. Every case here that does not call setRootTag uses this same
    // key, so the key must stay in step across all of them.
    view.setTag(2131296528, binding);
    // Requests the first full evaluation; it must come after the dirty flags and tags are
    // set.
    binding.invalidateAll();
    return binding;
  }
}
