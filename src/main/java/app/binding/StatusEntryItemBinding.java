/*
 * Binds the status entry row. create maps six slots through sIdMap, keeps none of the child views,
 * and builds a binding over the root with 0 local fields. The only state is mDirtyFlags under the
 * instance lock: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings tests it for nonzero. Because executeBindings writes nothing, a rebind only
 * resets the flag.
 */
package app.binding;

import androidx.fragment.app.FragmentContainerView;

import androidx.constraintlayout.widget.ConstraintLayout;

import android.widget.ImageView;

import android.widget.LinearLayout;

import android.widget.TextView;

import android.util.SparseIntArray;
import android.view.View;

/**
 * Adds no view fields of its own; its dirty state is a single bit that invalidateAll sets and executeBindings clears.
 */
public final class StatusEntryItemBinding extends StatusEntryItemBaseBinding {
  /**
   * Only create reads this table. mapBindings needs every value below the slot count of 6 passed
   * there.
   */
  public static final SparseIntArray sIdMap;

  static {
    // Keys are view ids and values are slots 1 to 5, each slot used once.
    final SparseIntArray _sIdMap = new SparseIntArray();
    _sIdMap.put(2131297187, 1);
    _sIdMap.put(2131297189, 2);
    _sIdMap.put(2131297185, 3);
    _sIdMap.put(2131297188, 4);
    _sIdMap.put(2131297186, 5);
    sIdMap = _sIdMap;
  }

  /**
   * Starts at 0, so hasPendingBindings reports false until invalidateAll sets bit 1.
   */
  public long mDirtyFlags;

  /**
   * localFieldCount goes straight to ViewDataBinding. create passes 0, so no fields are observed.
   */
  public StatusEntryItemBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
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
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Builds the binding for the root of layout/list_item_status_entry; DataBinderMapperImpl calls it.
   */
  public static StatusEntryItemBinding create(View view) {
    // The views in slots 1 to 5 are mapped but not passed to the binding; only the root in
    // slot 0 is used here, to clear its tag.
    Object[] bindings = mapBindings(null, view, 6, null, sIdMap);
    TextView firstText = (TextView) bindings[3];
    FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[5];
    LinearLayout section = (LinearLayout) bindings[1];
    ImageView icon = (ImageView) bindings[4];
    TextView secondText = (TextView) bindings[2];
    // The casts above still run, so a slot holding a view of another type fails with
    // ClassCastException before the binding is built.
    StatusEntryItemBinding binding = new StatusEntryItemBinding(null, view, 0);
    // invalidateAll replaces the -1 with 1, so the binding comes back pending.
    binding.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}
