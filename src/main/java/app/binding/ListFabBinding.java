package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.databinding.DataBindingComponent;

/**
 * Views are supplied by the caller, so dirtyFlags starts at 0. Nothing is pending until
 * requestRebind sets it to 1.
 */
public final class ListFabBinding extends ListFabBindingBase {
  public static final SparseIntArray viewIdMap;

  public long dirtyFlags;

  public ListFabBinding(DataBindingComponent bindingComponent, View root,
      LinearLayout container, TextView titleText, RecyclerView itemList,
      TextView footerText, FloatingActionButton fabAction,
      TextView emptyText) {
    super(bindingComponent, root, container, titleText, itemList, footerText, fabAction, emptyText);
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
    // Five ids map to slots 1–5.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(2131296554, 1);
    viewIdMap.put(2131296550, 2);
    viewIdMap.put(2131296551, 3);
    viewIdMap.put(2131296552, 4);
    viewIdMap.put(2131296553, 5);
  }

  public ListFabBinding(View view) {
    this(view, mapBindings(null, view, 6, null, viewIdMap));
  }

  private ListFabBinding(View view, Object[] bindings) {
    this(null, view, (LinearLayout) bindings[0], (TextView) bindings[2], (RecyclerView) bindings[3], (TextView) bindings[4], (FloatingActionButton) bindings[5], (TextView) bindings[1]);
    this.dirtyFlags = -1L;
    this.container.setTag(null);
    setRootTag(view);
    invalidateAll();
  }
}
