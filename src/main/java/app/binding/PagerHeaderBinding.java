package app.binding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import Y.b_2;
import Y.f_2;

/**
 * Base for a layout with one ViewPager2 and its TabLayout; both references are fixed at
 * construction.
 */
public abstract class PagerHeaderBinding extends f_2 {
  public final ViewPager2 pager;

  public final TabLayout tabLayout;

  public PagerHeaderBinding(final b_2 bindingComponent, final View root,
      final ViewPager2 bindPager, final TabLayout bindTabLayout) {
    super(bindingComponent, root, 0);
    this.pager = bindPager;
    this.tabLayout = bindTabLayout;
  }
}
