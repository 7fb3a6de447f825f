/*
 * Builds and tracks the binding for a rule suggestion row whose root is a CoordinatorLayout.
 * create maps four slots through ID_TO_INDEX and hands only the slot 0 root to the
 * CoordinatorBindingBase constructor. It then tags the root with the binding and marks everything
 * dirty. mDirtyFlags is read and written under this object's lock: invalidateAll sets it and then
 * schedules a rebind, executeBindings just clears it, and hasPendingBindings reports whether it is
 * nonzero.
 */
package app.binding;

import android.widget.ImageView;

import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Row binding over a single CoordinatorLayout passed in by the caller.
 */
public final class RuleSuggestionBinding extends CoordinatorBindingBase {

  public static final SparseIntArray ID_TO_INDEX;

  /**
   * Defaults to 0, so hasPendingBindings reports false until invalidateAll runs.
   */
  public long mDirtyFlags;

  public RuleSuggestionBinding(DataBindingComponent _bindingComponent, View _root,
      CoordinatorLayout bottomCoordinator) {
    super(_bindingComponent, _root, bottomCoordinator);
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
      // The flag is set under the lock. requestRebind is called after it is released.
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
    // Ids 2131297058, 2131297059 and 2131297057 fill slots 1, 2 and 3, and slot 0 is left for the
    // root.
    ID_TO_INDEX.put(2131297058, 1);
    ID_TO_INDEX.put(2131297059, 2);
    ID_TO_INDEX.put(2131297057, 3);
  }

  /**
   * Builds the binding for the root of layout/list_item_rule_suggestion; DataBinderMapperImpl calls it.
   */
  public static RuleSuggestionBinding create(View view) {
    // Four slots. If a listed id has no matching view, its slot stays null and the cast below
    // yields null.
    Object[] bindings = mapBindings(null, view, 4, null, ID_TO_INDEX);
    CoordinatorLayout container = (CoordinatorLayout) bindings[0];
    TextView firstText = (TextView) bindings[3];
    ImageView icon = (ImageView) bindings[1];
    TextView secondText = (TextView) bindings[2];
    // Only the root coordinator reaches the binding; the other slots are not passed to the
    // constructor.
    RuleSuggestionBinding binding = new RuleSuggestionBinding(null, view, container);
    binding.mDirtyFlags = -1L;
    // Clears the inflation tag on the coordinator before the next line stores the binding on the
    // root.
    binding.rootCoordinator.setTag(null);
    view.setTag(2131296528, binding);
    // Replaces the -1 with 1 and schedules the first executeBindings.
    binding.invalidateAll();
    return binding;
  }
}
