package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import databinding.DataBindingComponent;

/**
 * Wraps one LinearLayout. It starts with flags at 0 and tracks only its own bit, since there are
 * no included bindings.
 */
public final class SingleLinearBinding extends LinearBaseBinding {
  public static final SparseIntArray viewIdMap;

  public long dirtyFlags;

  public SingleLinearBinding(DataBindingComponent bindingComponent, View root,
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
  public final void requestRebind() {
    synchronized(this) {
      this.dirtyFlags = 1L;
    }

    this.scheduleRebind();
  }

  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(2131296677, 1);
  }
}
