/*
 * Builds and tracks the binding for the landscape search screen, the layout-land counterpart of
 * SearchBinding. Its slot table, slot reads and construction order match SearchBinding. There are
 * nine slots: the root at 0, the content layout at 1, and the views at 2 to 8 from sIdMap. The
 * slot 2 view is wrapped by IncludedBarBinding.bind when present. mDirtyFlags is guarded by this
 * object's lock: invalidateAll sets it to 1 and requests a rebind, executeBindings clears it
 * without touching a view, and hasPendingBindings reports whether it is nonzero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.DataBindingComponent;
import app.layouts.IncludedBarBinding;

public final class SearchLandBinding extends SearchBaseBinding {
  public static final SparseIntArray sIdMap;

  static {
    // Same seven ids and slots as SearchBinding, starting at slot 2 with nothing mapped to 0 or
    // 1. The copies are separate, so both must be edited if the layouts are to stay alike.
    final SparseIntArray _sIdMap = new SparseIntArray();
    // Each id sends a view to a fixed slot that create casts to a fixed type. For example,
    // 2131297128 goes to slot 2, which is read as the included bar's view.
    _sIdMap.put(2131297128, 2);
    _sIdMap.put(2131297114, 3);
    _sIdMap.put(2131297115, 4);
    _sIdMap.put(2131297077, 5);
    _sIdMap.put(2131297120, 6);
    _sIdMap.put(2131297116, 7);
    _sIdMap.put(2131297118, 8);
    sIdMap = _sIdMap;
  }

  /**
   * Starts at 0, so hasPendingBindings is false until invalidateAll runs.
   */
  public long mDirtyFlags;

  public SearchLandBinding(final DataBindingComponent bindingComponent, final View root,
      final Button saveButton, final LinearLayout contentLayout, final TextInputLayout inputLayout,
      final TextInputEditText inputField, final RecyclerView recyclerView, final TextView emptyLabel,
      final CircularProgressIndicator progressIndicator, IncludedBarBinding includedBar) {
    // Forwards its ten arguments unchanged and in order. Reordering them here would store views in
    // the wrong base fields.
    super(bindingComponent, root, saveButton, contentLayout, inputLayout, inputField, recyclerView, emptyLabel, progressIndicator, includedBar);
  }
  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Binds no views. It only marks the binding clean, so hasPendingBindings returns false
      // afterwards.
      mDirtyFlags = 0x0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value counts as pending, including the -1 that create sets briefly.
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
    // Called after the lock is released, so requestRebind does not run while this object is locked.
    requestRebind();
  }

  /**
   * Builds the binding for the root of layout-land/fragment_search; DataBinderMapperImpl calls it.
   */
  public static SearchLandBinding create(View view) {
    // The landscape and portrait search layouts share the same slot indices (9 slots), and
    // each wraps its included bar the same way. The result is an SearchLandBinding here
    // and an SearchBinding below.
    Object[] bindings = mapBindings(null, view, 9, null, sIdMap);
    // Slots are read by the same indices as in SearchBinding: 5 is the button, 1 the content
    // layout, 3 and 4 the input layout and its field, 6 the progress indicator, 7 the list and 8
    // the label.
    Button searchButton = (Button) bindings[5];
    LinearLayout searchContainer = (LinearLayout) bindings[1];
    TextInputLayout queryLayout = (TextInputLayout) bindings[3];
    TextInputEditText query = (TextInputEditText) bindings[4];
    RecyclerView results = (RecyclerView) bindings[7];
    TextView text = (TextView) bindings[8];
    CircularProgressIndicator progress = (CircularProgressIndicator) bindings[6];
    // the included bar layout may be absent
    Object includedView = bindings[2];
    // A null slot 2 leaves includedBar null instead of failing, so the landscape layout can omit
    // the bar.
    IncludedBarBinding includedBar = includedView != null ? IncludedBarBinding.bind((View) includedView) : null;
    SearchLandBinding binding = new SearchLandBinding(null, view, searchButton, searchContainer, queryLayout,
        query, results, text, progress, includedBar);
    // invalidateAll overwrites this with 1 two steps below.
    binding.mDirtyFlags = -1L;
    ((LinearLayout) bindings[0]).setTag(null);
    // searchContainer carries its own marker tag besides the root, so it is cleared here
    // as well.
    binding.contentLayout.setTag(null);
    // Records this binding on the root view so it can be found from that view.
    binding.setRootTag(view);
    // Marks everything dirty and schedules the first executeBindings.
    binding.invalidateAll();
    return binding;
  }
}
