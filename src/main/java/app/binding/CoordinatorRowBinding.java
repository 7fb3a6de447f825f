package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Row binding over a single CoordinatorLayout passed in by the caller.
 */
public final class CoordinatorRowBinding extends CoordinatorBindingBase {

  public static final SparseIntArray ID_TO_INDEX;

  /**
   * Defaults to 0, so g0 reports false until h0 runs.
   */
  public long dirtyFlags;

  public CoordinatorRowBinding(Y.b_2 _bindingComponent, View _root,
      CoordinatorLayout bottomCoordinator) {
    super(_bindingComponent, _root, bottomCoordinator);
  }

  @Override
  public final boolean g0() {
    synchronized(this) {
    if(dirtyFlags != 0L ) {
      return true;
    }
    }
    return false;
  }

  @Override
  public final void h0() {
    synchronized(this) {
      // The flag is set under the lock. k0 is called after it is released.
      dirtyFlags = 0x1L;
    }
    k0();
  }

  @Override
  public final void d0() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

  static {
    ID_TO_INDEX = new SparseIntArray();
    ID_TO_INDEX.put(2131297058, 1);
    ID_TO_INDEX.put(2131297059, 2);
    ID_TO_INDEX.put(2131297057, 3);
  }
}
