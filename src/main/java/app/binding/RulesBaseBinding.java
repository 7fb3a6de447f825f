/*
 * Keeps the pager and its tab strip for the rules screen as final fields, set once by the
 * constructor that RulesBindingImpl calls. It observes no fields and takes any variable without
 * storing it, so a rebind happens only when a subclass asks for one.
 */
package app.binding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout with one ViewPager2 and its TabLayout; both references are fixed at
 * construction.
 */
public abstract class RulesBaseBinding extends ViewDataBinding {
  public final ViewPager2 pager;

  public final TabLayout tabLayout;

  public RulesBaseBinding(final DataBindingComponent bindingComponent, final View root,
      final ViewPager2 bindPager, final TabLayout bindTabLayout) {
    // Zero local fields are registered, so onFieldChange has nothing to report and returns false.
    super(bindingComponent, root, 0);
    this.pager = bindPager;
    this.tabLayout = bindTabLayout;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
