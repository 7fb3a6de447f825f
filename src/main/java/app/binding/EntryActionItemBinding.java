/*
 * Binds the entry-action list item, whose root is a CoordinatorLayout held by the base class.
 * create looks up four slots, builds the binding, clears the root's tag, stores the binding on the
 * view under a fixed key and calls invalidateAll. The only state is a dirty flag guarded by the
 * instance lock. invalidateAll sets it to 1 and requests a rebind, and executeBindings just clears
 * it, since no view values are written.
 */
package app.binding;

import android.widget.ImageView;

import android.widget.TextView;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.databinding.DataBindingComponent;

/**
 * Built from supplied views, so dirtyFlags starts at 0 and hasPendingBindings stays false until
 * requestRebind.
 */
public final class EntryActionItemBinding extends CoordinatorBindingBase {
  /**
   * Maps keys to slots 1 to 3, the icon and the two texts that create reads.
   */
  public static final SparseIntArray viewIdMap;

  public long dirtyFlags;

  public EntryActionItemBinding(DataBindingComponent bindingComponent,
      View root, CoordinatorLayout rootCoordinator) {
    super(bindingComponent, root, rootCoordinator);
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
    viewIdMap.put(2131296653, 1);
    viewIdMap.put(2131296654, 2);
    viewIdMap.put(2131296652, 3);
  }

  /**
   * Builds the binding for the root of layout/list_item_entry_action; DataBinderMapperImpl calls it.
   */
  public static EntryActionItemBinding create(View view) {
    // The root here is a CoordinatorLayout kept as container, so it is cleared and keyed
    // through the binding, not the array.
    Object[] bindings = mapBindings(null, view, 4, null, viewIdMap);
    CoordinatorLayout container = (CoordinatorLayout) bindings[0];
    // The icon and both texts are read only as locals; none is kept in a field.
    TextView firstText = (TextView) bindings[3];
    ImageView icon = (ImageView) bindings[1];
    TextView secondText = (TextView) bindings[2];
    EntryActionItemBinding binding = new EntryActionItemBinding(null, view, container);
    // Every bit is set first, and invalidateAll below then narrows the flag to 1.
    binding.dirtyFlags = -1L;
    binding.rootCoordinator.setTag(null);
    // Stores the binding on the view under a fixed tag key, in place of the setRootTag call the
    // other bindings use.
    view.setTag(2131296528, binding);
    binding.invalidateAll();
    return binding;
  }
}
