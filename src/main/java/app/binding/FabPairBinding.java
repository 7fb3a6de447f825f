package app.binding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.databinding.DataBindingComponent;

/**
 * Views are supplied by the caller, so dirtyFlags starts at 0. Nothing is pending until
 * requestRebind sets it to 1.
 */
public final class FabPairBinding extends FabPairBindingBase {
  public static final SparseIntArray viewIdMap;

  public long dirtyFlags;

  public FabPairBinding(DataBindingComponent bindingComponent, View root,
      FloatingActionButton primaryFab, RecyclerView itemList,
      TextView titleText, TextView subtitleText,
      FloatingActionButton secondaryFab, FloatingActionButton tertiaryFab) {
    super(bindingComponent, root, primaryFab, itemList, titleText, subtitleText, secondaryFab, tertiaryFab);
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
    // Six ids map to slots 1–6.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(2131297065, 1);
    viewIdMap.put(2131297064, 2);
    viewIdMap.put(2131297066, 3);
    viewIdMap.put(2131297068, 4);
    viewIdMap.put(2131297041, 5);
    viewIdMap.put(2131297071, 6);
  }

  public FabPairBinding(View view) {
    this(view, mapBindings(null, view, 7, null, viewIdMap));
  }

  private FabPairBinding(View view, Object[] bindings) {
    this(null, view, (FloatingActionButton) bindings[5], (RecyclerView) bindings[2], (TextView) bindings[1], (TextView) bindings[3], (FloatingActionButton) bindings[4], (FloatingActionButton) bindings[6]);
    this.dirtyFlags = -1L;
    ((CoordinatorLayout) bindings[0]).setTag(null);
    setRootTag(view);
    invalidateAll();
  }
}
