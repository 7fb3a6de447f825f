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

public final class EditFormAltBinding extends EditFormBaseBinding {
  public static final SparseIntArray sIdMap;

  static {
    // Same seven ids and slots as EditFormBinding, starting at slot 2 with nothing mapped to 0 or
    // 1. The copies are separate, so both must be edited if the layouts are to stay alike.
    final SparseIntArray _sIdMap = new SparseIntArray();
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
   * Starts at 0, so g0 is false until h0 runs.
   */
  public long mDirtyFlags;

  public EditFormAltBinding(final DataBindingComponent bindingComponent, final View root,
      final Button saveButton, final LinearLayout contentLayout, final TextInputLayout inputLayout,
      final TextInputEditText inputField, final RecyclerView recyclerView, final TextView emptyLabel,
      final CircularProgressIndicator progressIndicator, IncludedBarBinding includedBar) {
    super(bindingComponent, root, saveButton, contentLayout, inputLayout, inputField, recyclerView, emptyLabel, progressIndicator, includedBar);
  }
  @Override
  public final void executeBindings() {
    synchronized(this) {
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
    // Called after the lock is released, so k0 does not run while this object is locked.
    requestRebind();
  }

  public EditFormAltBinding(View view) {
    this(view, mapBindings(null, view, 9, null, sIdMap));
  }

  private EditFormAltBinding(View view, Object[] bindings) {
    this(null, view, (Button) bindings[5], (LinearLayout) bindings[1], (TextInputLayout) bindings[3], (TextInputEditText) bindings[4], (RecyclerView) bindings[7], (TextView) bindings[8], (CircularProgressIndicator) bindings[6], bindings[2] != null ? IncludedBarBinding.bind((View) bindings[2]) : null);
    this.mDirtyFlags = -1L;
    ((LinearLayout) bindings[0]).setTag(null);
    this.contentLayout.setTag(null);
    setRootTag(view);
    invalidateAll();
  }
}
