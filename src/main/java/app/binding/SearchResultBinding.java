/*
 * Binds the search result row. create maps the inflated tree into six slots through ID_TO_INDEX,
 * hands slots 1 to 5 to the base constructor, attaches the binding to the root and marks it dirty.
 * Dirty state is one long guarded by the instance lock: invalidateAll sets it and asks for a
 * rebind, executeBindings clears it, and hasPendingBindings tests it for nonzero. No view content
 * is written here, so a rebind only resets the flag.
 */
package app.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import stasis.client_android.activities.views.ExpandingListView;

/**
 * Expandable section built from views passed in. It never calls invalidateAll itself.
 */
public final class SearchResultBinding extends SearchResultBaseBinding {

  /**
   * Maps view ids to slots for mapBindings. Every value must stay below the slot count of 6 that
   * create passes.
   */
  public static final SparseIntArray ID_TO_INDEX;

  /**
   * Defaults to 0, so hasPendingBindings reports false until invalidateAll runs.
   */
  public long mDirtyFlags;

  public SearchResultBinding(DataBindingComponent _bindingComponent, View _root,
      TextView headerView, TextView summaryView,
      ExpandingListView itemList, LinearLayout detailsLayout,
      TextView footerView) {
    super(_bindingComponent, _root, headerView, summaryView, itemList, detailsLayout, footerView);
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
      // The flag is set under the lock. requestRebind runs after it is released.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Writes nothing to the views. Afterwards hasPendingBindings is false until the next
   * invalidateAll.
   */
  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  static {
    // Five entries, slots 1 to 5. The constructor does not read this table.
    ID_TO_INDEX = new SparseIntArray();
    ID_TO_INDEX.put(2131297117, 1);
    ID_TO_INDEX.put(2131297119, 2);
    ID_TO_INDEX.put(2131297125, 3);
    ID_TO_INDEX.put(2131297124, 4);
    ID_TO_INDEX.put(2131297126, 5);
  }

  /**
   * Builds the binding for the root of layout/list_item_search_result; DataBinderMapperImpl calls it.
   */
  public static SearchResultBinding create(View view) {
    // Slot 0 is the root LinearLayout; it is cleared from the array because the binding
    // does not store it.
    Object[] bindings = mapBindings(null, view, 6, null, ID_TO_INDEX);
    TextView firstText = (TextView) bindings[1];
    TextView secondText = (TextView) bindings[2];
    // Slot 4 is the list and slot 3 the details layout, so the casts do not follow slot order, and
    // the constructor arguments must keep this pairing.
    ExpandingListView list = (ExpandingListView) bindings[4];
    LinearLayout section = (LinearLayout) bindings[3];
    TextView thirdText = (TextView) bindings[5];
    SearchResultBinding binding = new SearchResultBinding(null, view, firstText, secondText, list, section, thirdText);
    // The -1 is overwritten at once, because invalidateAll sets the flag to 1, so the new binding
    // reports pending work until executeBindings runs.
    binding.mDirtyFlags = -1L;
    ((LinearLayout) bindings[0]).setTag(null);
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}
