/*
 * Binds the list layout by mapping its views into slots, handing them to the base class, tagging
 * the root with this binding and marking everything dirty. No expressions are evaluated, so
 * executeBindings only clears the flag, and hasPendingBindings reports whether that clear has
 * happened since the last invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the coordinator list layout. It starts at -1, so it reports pending work until the
 * first executeBindings.
 */
public final class DatasetDefinitionListBindingImpl extends DatasetDefinitionListBaseBinding {
  /**
   * Maps each view id to its slot in the array that mapBindings fills. The static block runs
   * before any constructor, so the map is filled when read.
   */
  public static final SparseIntArray viewIdMap;

  public long dirtyFlags = -1;

  public DatasetDefinitionListBindingImpl(View root) {
    // Four slots: 0 is the root coordinator and 1–3 are the list, the empty text and the add
    // button found by id. No includes are passed.
    this(root, mapBindings(null, root, 4, null, viewIdMap));
  }

  /**
   * Clears the root's tag once mapBindings has read it, then stores this binding on the root with
   * setRootTag, and calls invalidateAll last so the first scheduled rebind starts from a fully
   * attached binding.
   */
  private DatasetDefinitionListBindingImpl(View rootView, Object[] object) {
    super(null, rootView, (ExtendedFloatingActionButton) object[3], (RecyclerView) object[1], (TextView) object[2]);
    ((CoordinatorLayout) object[0]).setTag((Object)null);
    this.setRootTag(rootView);
    this.invalidateAll();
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
    viewIdMap.put(2131296547, 1);
    viewIdMap.put(2131296548, 2);
    viewIdMap.put(2131296532, 3);
  }
}
