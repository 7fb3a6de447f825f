/*
 * Builds the rules-screen binding from a root view. create maps seven slots, passes six views to
 * the base class, clears the root's tag and stores the binding on the root with setRootTag. With
 * no expressions to evaluate, executeBindings only resets dirtyFlags, and hasPendingBindings
 * reports whether invalidateAll has run since.
 */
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
public final class DefinitionRulesBinding extends DefinitionRulesBaseBinding {
  public static final SparseIntArray viewIdMap;

  /**
   * Nonzero means pending. create leaves it at 1 through invalidateAll until executeBindings
   * clears it.
   */
  public long dirtyFlags;

  public DefinitionRulesBinding(DataBindingComponent bindingComponent, View root,
      FloatingActionButton primaryFab, RecyclerView itemList,
      TextView titleText, TextView subtitleText,
      FloatingActionButton secondaryFab, FloatingActionButton tertiaryFab) {
    super(bindingComponent, root, primaryFab, itemList, titleText, subtitleText, secondaryFab, tertiaryFab);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Nothing is written to any view; clearing the flag is the whole pass.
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

    // Called outside the lock, after the flag is already 1.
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

  /**
   * Builds the binding for the root of layout/fragment_definition_rules; DataBinderMapperImpl calls it.
   */
  public static DefinitionRulesBinding create(View view) {
    // Slot 0 is the CoordinatorLayout root. It is not stored in the binding, so its tag is
    // cleared directly from the array below.
    Object[] bindings = mapBindings(null, view, 7, null, viewIdMap);
    FloatingActionButton firstFab = (FloatingActionButton) bindings[5];
    RecyclerView list = (RecyclerView) bindings[2];
    TextView firstText = (TextView) bindings[1];
    TextView secondText = (TextView) bindings[3];
    FloatingActionButton secondFab = (FloatingActionButton) bindings[4];
    FloatingActionButton thirdFab = (FloatingActionButton) bindings[6];
    // Traced into the constructor: primaryFab is slot 5, itemList 2, titleText 1, subtitleText 3,
    // secondaryFab 4 and tertiaryFab 6.
    DefinitionRulesBinding binding = new DefinitionRulesBinding(null, view, firstFab, list, firstText, secondText, secondFab, thirdFab);
    // Replaced by 1 when invalidateAll runs at the end of create.
    binding.dirtyFlags = -1L;
    ((CoordinatorLayout) bindings[0]).setTag(null);
    // Attaches the binding to the root through ViewDataBinding itself, rather than through
    // the fixed key used in the container-rooted cases.
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}
