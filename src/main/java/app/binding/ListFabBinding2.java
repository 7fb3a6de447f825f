package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import Y.b_2;

public final class ListFabBinding2 extends ListFabBaseBinding {
  public static final SparseIntArray sIdMap;

  static {
    // Slots 1 to 3, one per id.
    final SparseIntArray _sIdMap = new SparseIntArray();
    _sIdMap.put(2131297096, 1);
    _sIdMap.put(2131297097, 2);
    _sIdMap.put(2131297083, 3);
    sIdMap = _sIdMap;
  }

  /**
   * Starts at 0, unlike ListScreenBinding's -1, so a new instance reports nothing pending until h0
   * runs.
   */
  public long mDirtyFlags;

  public ListFabBinding2(final b_2 bindingComponent, final View root,
      final FloatingActionButton fabButton, final RecyclerView recyclerView, final TextView emptyLabel) {
    // Only forwards the three views, in the order fab, list, empty label.
    super(bindingComponent, root, fabButton, recyclerView, emptyLabel);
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
