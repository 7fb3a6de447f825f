/*
 * Binds the two-text server connection row. create maps the root and two text views into three
 * slots through ID_TO_INDEX, wraps slots 1 and 2 in the binding, attaches it to the root and calls
 * invalidateAll. The dirty flag is read and written under the instance lock, and executeBindings
 * only clears it, so a rebind touches no views.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

/**
 * Pair row built from two views passed in. It never calls invalidateAll itself.
 */
public final class ServerConnectionBinding extends ServerConnectionBaseBinding {

  /**
   * Keys are view ids, and the values 1 and 2 are the slots create reads. Both stay below the slot
   * count of 3.
   */
  public static final SparseIntArray ID_TO_INDEX;

  /**
   * Defaults to 0, so hasPendingBindings reports false until invalidateAll runs.
   */
  public long mDirtyFlags;

  public ServerConnectionBinding(DataBindingComponent _bindingComponent, View _root,
      TextView labelView, TextView valueView) {
    super(_bindingComponent, _root, labelView, valueView);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
    if(mDirtyFlags != 0L ) {
      return true;
    }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // The flag is set under the lock. requestRebind runs after it is released.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  static {
    ID_TO_INDEX = new SparseIntArray();
    ID_TO_INDEX.put(2131297135, 1);
    ID_TO_INDEX.put(2131297136, 2);
  }

  /**
   * Builds the binding for the root of layout/list_item_server_connection; DataBinderMapperImpl calls it.
   */
  public static ServerConnectionBinding create(View view) {
    Object[] bindings = mapBindings(null, view, 3, null, ID_TO_INDEX);
    TextView firstText = (TextView) bindings[1];
    TextView secondText = (TextView) bindings[2];
    ServerConnectionBinding binding = new ServerConnectionBinding(null, view, firstText, secondText);
    // invalidateAll below replaces the -1 with 1, so the binding is returned with
    // hasPendingBindings true.
    binding.mDirtyFlags = -1L;
    ((LinearLayout) bindings[0]).setTag(null);
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}
