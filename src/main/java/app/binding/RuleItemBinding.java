/*
 * Creates and tracks the binding for a rule list row. create maps the row's views into four slots
 * and passes them to the base constructor: the root container is at 0, and ID_TO_INDEX puts the
 * icon, title and subtitle at 1 to 3. It then tags the root with the binding and marks it dirty.
 * Dirty state is one long guarded by this object's lock: invalidateAll sets it and schedules a
 * rebind, executeBindings clears it without touching any view, and hasPendingBindings reads it.
 */
package app.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Built from views passed in. It never calls invalidateAll itself, so its flags stay 0 until something else
 * does.
 */
public final class RuleItemBinding extends RuleItemBaseBinding {

  public static final SparseIntArray ID_TO_INDEX;

  /**
   * Defaults to 0, so hasPendingBindings reports false until invalidateAll runs.
   */
  public long mDirtyFlags;

  public RuleItemBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout container, TextView title, ImageView icon,
      TextView subtitle) {
    super(_bindingComponent, _root, container, title, icon, subtitle);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
    // Any nonzero value counts as pending, including the -1 that create writes briefly.
    if(mDirtyFlags != 0L ) {
      return true;
    }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // The flag is set while holding the lock. requestRebind runs after the lock is released.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  static {
    ID_TO_INDEX = new SparseIntArray();
    ID_TO_INDEX.put(2131297054, 1);
    ID_TO_INDEX.put(2131297053, 2);
    ID_TO_INDEX.put(2131297055, 3);
  }

  /**
   * Builds the binding for the root of layout/list_item_rule; DataBinderMapperImpl calls it.
   */
  public static RuleItemBinding create(View view) {
    // Returns four slots. A view whose id is in ID_TO_INDEX lands at that slot, so slot 2 holds
    // the view with id 2131297053.
    Object[] bindings = mapBindings(null, view, 4, null, ID_TO_INDEX);
    LinearLayout container = (LinearLayout) bindings[0];
    // The title comes from slot 2 and the icon from slot 1, so these casts follow the table and
    // not the constructor's parameter order.
    TextView firstText = (TextView) bindings[2];
    ImageView icon = (ImageView) bindings[1];
    TextView secondText = (TextView) bindings[3];
    RuleItemBinding binding = new RuleItemBinding(null, view, container, firstText, icon, secondText);
    // invalidateAll below overwrites this at once, leaving the flags at 1 until the first
    // executeBindings sets them to 0.
    binding.mDirtyFlags = -1L;
    binding.container.setTag(null);
    // Stores the binding on the root under this key, so code that reads that tag gets this binding
    // back.
    view.setTag(2131296528, binding);
    // Marks the binding dirty and schedules the first executeBindings.
    binding.invalidateAll();
    return binding;
  }
}
