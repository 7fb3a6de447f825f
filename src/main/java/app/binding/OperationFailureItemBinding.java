/*
 * Builds the binding for one failure row. create maps two slots with viewIdMap and passes the
 * slot-0 LinearLayout to the SingleLinearBindingBase constructor. It then tags the root and marks
 * one dirty bit. The dirty flag is guarded by this object's lock: invalidateAll sets it and asks
 * for a rebind, and executeBindings clears it.
 */
package app.binding;

import android.widget.TextView;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

/**
 * Wraps one LinearLayout. It starts with flags at 0 and tracks only its own bit, since there are
 * no included bindings.
 */
public final class OperationFailureItemBinding extends SingleLinearBindingBase {
  public static final SparseIntArray viewIdMap;

  public long dirtyFlags;

  public OperationFailureItemBinding(DataBindingComponent bindingComponent, View root,
      LinearLayout rootList) {
    super(bindingComponent, root, rootList);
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
    // One id, mapped to slot 1; slot 0 is the root LinearLayout.
    viewIdMap.put(2131296677, 1);
  }

  /**
   * Builds the binding for the root of layout/list_item_operation_failure; DataBinderMapperImpl calls it.
   */
  public static OperationFailureItemBinding create(View view) {
    Object[] bindings = mapBindings(null, view, 2, null, viewIdMap);
    LinearLayout container = (LinearLayout) bindings[0];
    TextView text = (TextView) bindings[1];
    OperationFailureItemBinding binding = new OperationFailureItemBinding(null, view, container);
    // invalidateAll below sets this to 1, so create returns with one pending bit.
    binding.dirtyFlags = -1L;
    binding.container.setTag(null);
    // Keeps this binding on the root view under a fixed key.
    view.setTag(2131296528, binding);
    binding.invalidateAll();
    return binding;
  }
}
