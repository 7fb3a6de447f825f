/*
 * Builds and tracks the binding for the portrait search screen. create maps nine slots: the root
 * LinearLayout is at 0, slot 1 (which no sIdMap id maps to) is read as the content layout, and
 * sIdMap places the other views at 2 to 8. Slot 2 holds the included bar's view, which is wrapped
 * with IncludedBarBinding.bind when present. Everything then goes positionally to
 * SearchBaseBinding. mDirtyFlags is guarded by this object's lock: invalidateAll sets it to 1 and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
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

public final class SearchBinding extends SearchBaseBinding {
  public static final SparseIntArray sIdMap;

  static {
    // Slots 2 to 8, and nothing maps to 0 or 1. The table matches SearchLandBinding entry for
    // entry, but each class keeps its own copy, so a change here does not reach the other.
    final SparseIntArray _sIdMap = new SparseIntArray();
    // 2131297128 maps to slot 2, which create treats as the included bar's view rather than
    // casting it to a widget.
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
   * Starts at 0; invalidateAll sets bit 1 and executeBindings clears it.
   */
  public long mDirtyFlags;

  public SearchBinding(final DataBindingComponent bindingComponent, final View root,
      final Button saveButton, final LinearLayout contentLayout, final TextInputLayout inputLayout,
      final TextInputEditText inputField, final RecyclerView recyclerView, final TextView emptyLabel,
      final CircularProgressIndicator progressIndicator, IncludedBarBinding includedBar) {
    // Forwards its ten arguments unchanged and in order.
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
    // Called after the lock is released, and schedules executeBindings for later.
    requestRebind();
  }

  /**
   * Builds the binding for the root of layout/fragment_search; DataBinderMapperImpl calls it.
   */
  public static SearchBinding create(View view) {
    // Nine slots. A slot whose view is not found stays null, and the casts below pass that null
    // on.
    Object[] bindings = mapBindings(null, view, 9, null, sIdMap);
    // Slot 5 is the button. Slots 3 and 4 are the input layout and its field, 6 is the progress
    // indicator, 7 the list and 8 the label.
    Button searchButton = (Button) bindings[5];
    LinearLayout searchContainer = (LinearLayout) bindings[1];
    TextInputLayout queryLayout = (TextInputLayout) bindings[3];
    TextInputEditText query = (TextInputEditText) bindings[4];
    RecyclerView results = (RecyclerView) bindings[7];
    TextView text = (TextView) bindings[8];
    CircularProgressIndicator progress = (CircularProgressIndicator) bindings[6];
    // the included bar layout may be absent
    Object includedView = bindings[2];
    // When slot 2 is null, no bar binding is made and includedBar stays null on the finished
    // binding.
    IncludedBarBinding includedBar = includedView != null ? IncludedBarBinding.bind((View) includedView) : null;
    SearchBinding binding = new SearchBinding(null, view, searchButton, searchContainer, queryLayout,
        query, results, text, progress, includedBar);
    // invalidateAll below replaces the -1 with 1.
    binding.mDirtyFlags = -1L;
    ((LinearLayout) bindings[0]).setTag(null);
    // Clears the inflation tag on the slot 1 view as well as on the root, since both views come
    // from slots.
    binding.contentLayout.setTag(null);
    // Stores this binding on the root view so it can be found from the view later.
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}
