package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import Y.b_2;

public final class PagerTabsBinding extends PagerHeaderBinding {
  public static final SparseIntArray sIdMap;

  static {
    // Two ids, slots 1 and 2.
    final SparseIntArray _sIdMap = new SparseIntArray();
    _sIdMap.put(2131297067, 1);
    _sIdMap.put(2131297069, 2);
    sIdMap = _sIdMap;
  }

  /**
   * Starts at 0; h0 sets only bit 1.
   */
  public long mDirtyFlags;

  public PagerTabsBinding(final b_2 bindingComponent, final View root,
      final ViewPager2 pager, final TabLayout tabLayout) {
    super(bindingComponent, root, pager, tabLayout);
  }
  @Override
  public final void d0() {
    synchronized(this) {
      mDirtyFlags = 0x0L;
    }
  }

  /**
   * Reads the flags under the same lock that d0 and h0 write under.
   */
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
