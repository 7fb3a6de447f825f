/*
 * Builds and tracks the binding for the schedules screen. create maps four slots: the root
 * CoordinatorLayout is at 0, and the list, label and button are at 1 to 3. It passes them to
 * SchedulesBaseBinding in button, list, label order, then tags the root and marks the binding
 * dirty. mDirtyFlags is guarded by this object's lock: invalidateAll sets it to 1 and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.binding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.databinding.DataBindingComponent;

public final class SchedulesBinding extends SchedulesBaseBinding {
  public static final SparseIntArray sIdMap;

  static {
    // Slots 1 to 3, one per id.
    final SparseIntArray _sIdMap = new SparseIntArray();
    // create reads slot 1 as the RecyclerView, slot 2 as the label and slot 3 as the button, so a
    // slot change here must be matched in its casts.
    _sIdMap.put(2131297096, 1);
    _sIdMap.put(2131297097, 2);
    _sIdMap.put(2131297083, 3);
    sIdMap = _sIdMap;
  }

  /**
   * Starts at 0, unlike AnalyticsBinding's -1, so a new instance reports nothing pending until invalidateAll
   * runs.
   */
  public long mDirtyFlags;

  public SchedulesBinding(final DataBindingComponent bindingComponent, final View root,
      final FloatingActionButton fabButton, final RecyclerView recyclerView, final TextView emptyLabel) {
    // Only forwards the three views, in the order fab, list, empty label.
    super(bindingComponent, root, fabButton, recyclerView, emptyLabel);
  }
  @Override
  public final void executeBindings() {
    synchronized(this) {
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
    // Runs after the lock is released and schedules a later executeBindings through
    // ViewDataBinding.
    requestRebind();
  }

  /**
   * Builds the binding for the root of layout/fragment_schedules; DataBinderMapperImpl calls it.
   */
  public static SchedulesBinding create(View view) {
    // Four slots. If an id in sIdMap has no matching view, its slot stays null.
    Object[] bindings = mapBindings(null, view, 4, null, sIdMap);
    FloatingActionButton fab = (FloatingActionButton) bindings[3];
    RecyclerView list = (RecyclerView) bindings[1];
    TextView text = (TextView) bindings[2];
    SchedulesBinding binding = new SchedulesBinding(null, view, fab, list, text);
    // invalidateAll below replaces this with 1.
    binding.mDirtyFlags = -1L;
    ((CoordinatorLayout) bindings[0]).setTag(null);
    // Records this binding on the root view so it can be found from that view later.
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}
