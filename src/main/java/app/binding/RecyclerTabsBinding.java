package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import Y.b_2;

public final class RecyclerTabsBinding extends RecyclerHeaderBinding {
  public static final SparseIntArray sIdMap;

  static {
    // Two ids map to slots 1 and 2.
    final SparseIntArray _sIdMap = new SparseIntArray();
    _sIdMap.put(2131296950, 1);
    _sIdMap.put(2131296951, 2);
    sIdMap = _sIdMap;
  }

  /**
   * Zero after construction; h0 sets it to 1 and d0 resets it to 0.
   */
  public long mDirtyFlags;

  public RecyclerTabsBinding(final b_2 bindingComponent, final View root, final
      RecyclerView recyclerView, final TextView titleView) {
    super(bindingComponent, root, recyclerView, titleView);
  }
  @Override
  public final void d0() {
    synchronized(this) {
      mDirtyFlags = 0x0L;
    }
  }

  @Override
  public final boolean g0() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void h0() {
    // The flag is written under the lock, but k0 runs after the lock is released.
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    k0();
  }
}
