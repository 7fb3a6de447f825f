package app.binding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * Adds no view fields of its own; its dirty state is a single bit that h0 sets and d0 clears.
 */
public final class ItemStatusBinding extends ViewDataBindingBase2 {
  public static final SparseIntArray sIdMap;

  static {
    // Keys are view ids and values are slots 1 to 5, each slot used once.
    final SparseIntArray _sIdMap = new SparseIntArray();
    _sIdMap.put(2131297187, 1);
    _sIdMap.put(2131297189, 2);
    _sIdMap.put(2131297185, 3);
    _sIdMap.put(2131297188, 4);
    _sIdMap.put(2131297186, 5);
    sIdMap = _sIdMap;
  }

  /**
   * Starts at 0, so g0 reports false until h0 sets bit 1.
   */
  public long mDirtyFlags;

  public ItemStatusBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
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
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    k0();
  }
}
