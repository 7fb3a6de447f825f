/*
 * Builds and tracks the binding for the rules screen. create maps three slots: the root
 * ConstraintLayout is at 0, and sIdMap puts the pager and tabs at 1 and 2. Only the two views go
 * to RulesBaseBinding. One long of dirty state is guarded by this object's lock: invalidateAll
 * sets it to 1 and asks for a rebind, executeBindings sets it back to 0 without binding any view,
 * and hasPendingBindings reports whether it is nonzero.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import android.util.SparseIntArray;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.databinding.DataBindingComponent;

public final class RulesBindingImpl extends RulesBaseBinding {
  public static final SparseIntArray sIdMap;

  static {
    // Two ids, slots 1 and 2.
    final SparseIntArray _sIdMap = new SparseIntArray();
    // 2131297067 goes to slot 1, which create reads as the ViewPager2, and 2131297069 goes to slot
    // 2, read as the TabLayout. Changing a slot here means changing the matching cast in create
    // too.
    _sIdMap.put(2131297067, 1);
    _sIdMap.put(2131297069, 2);
    sIdMap = _sIdMap;
  }

  /**
   * Starts at 0; invalidateAll sets only bit 1.
   */
  public long mDirtyFlags;

  public RulesBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final ViewPager2 pager, final TabLayout tabLayout) {
    super(bindingComponent, root, pager, tabLayout);
  }
  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0x0L;
    }
  }

  /**
   * Reads the flags under the same lock that executeBindings and invalidateAll write under.
   */
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Called outside the lock. It asks ViewDataBinding to run the pending bindings later, which in
    // turn calls executeBindings.
    requestRebind();
  }

  /**
   * Builds the binding for the root of layout/fragment_rules; DataBinderMapperImpl calls it.
   */
  public static RulesBindingImpl create(View view) {
    // The ViewPager2 and TabLayout come from fixed slots 1 and 2. The root
    // ConstraintLayout is slot 0 and is not kept.
    Object[] bindings = mapBindings(null, view, 3, null, sIdMap);
    ViewPager2 pager = (ViewPager2) bindings[1];
    TabLayout tabs = (TabLayout) bindings[2];
    RulesBindingImpl binding = new RulesBindingImpl(null, view, pager, tabs);
    // invalidateAll replaces the -1 with 1 two lines below.
    binding.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Records this binding on the root view so it can later be looked up from that view.
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}
