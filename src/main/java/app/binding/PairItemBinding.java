package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

/**
 * Pair row built from two views passed in. It never calls h0 itself.
 */
public final class PairItemBinding extends AbstractPairBinding {

  public static final SparseIntArray ID_TO_INDEX;

  /**
   * Defaults to 0, so g0 reports false until h0 runs.
   */
  public long dirtyFlags;

  public PairItemBinding(Y.b_2 _bindingComponent, View _root,
      TextView labelView, TextView valueView) {
    super(_bindingComponent, _root, labelView, valueView);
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
      // The flag is set under the lock. k0 runs after it is released.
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
    ID_TO_INDEX.put(2131297135, 1);
    ID_TO_INDEX.put(2131297136, 2);
  }
}
