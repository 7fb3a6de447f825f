/*
 * Builds the operations list binding. create maps three slots with sIdMap and passes the
 * RecyclerView and TextView to the base. It then clears the root tag, attaches the binding to the
 * root and marks it dirty. A single long of dirty bits, guarded by this object's lock, is set to 1
 * by invalidateAll, cleared by executeBindings and tested by hasPendingBindings.
 */
package app.binding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;

public final class OperationsBindingImpl extends OperationsBaseBinding {
  public static final SparseIntArray sIdMap;

  static {
    // Two ids map to slots 1 and 2.
    final SparseIntArray _sIdMap = new SparseIntArray();
    _sIdMap.put(2131296950, 1);
    _sIdMap.put(2131296951, 2);
    sIdMap = _sIdMap;
  }

  /**
   * Zero after construction; invalidateAll sets it to 1 and executeBindings resets it to 0.
   */
  public long mDirtyFlags;

  public OperationsBindingImpl(final DataBindingComponent bindingComponent, final View root, final
      RecyclerView recyclerView, final TextView titleView) {
    super(bindingComponent, root, recyclerView, titleView);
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
    // The flag is written under the lock, but requestRebind runs after the lock is released.
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Builds the binding for the root of layout/fragment_operations; DataBinderMapperImpl calls it.
   */
  public static OperationsBindingImpl create(View view) {
    // Only slots 1 and 2 go into the binding. Slot 0 is the root and is used only to clear
    // its tag.
    Object[] bindings = mapBindings(null, view, 3, null, sIdMap);
    // A missing id leaves its slot null, so the base field becomes null; a view of another type
    // fails the cast with ClassCastException.
    RecyclerView list = (RecyclerView) bindings[1];
    TextView text = (TextView) bindings[2];
    OperationsBindingImpl binding = new OperationsBindingImpl(null, view, list, text);
    // Overwritten with 1 by invalidateAll at the end of create.
    binding.mDirtyFlags = -1L;
    ((CoordinatorLayout) bindings[0]).setTag(null);
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}
