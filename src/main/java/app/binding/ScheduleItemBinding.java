/*
 * Creates and tracks the binding for a schedule row. create maps ten slots: the root is at 0, and
 * ID_TO_INDEX places nine views at 1 to 9. It casts each slot to its view type and passes them
 * positionally to ScheduleItemBaseBinding. It then tags the root and marks the binding dirty.
 * mDirtyFlags is guarded by this object's lock: invalidateAll sets it and requests a rebind,
 * executeBindings clears it without updating any view, and hasPendingBindings reports it.
 */
package app.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * List row built from ten views passed in. It never calls invalidateAll itself, so its flags start and stay
 * at 0 until something else does.
 */
public final class ScheduleItemBinding extends ScheduleItemBaseBinding {

  public static final SparseIntArray ID_TO_INDEX;

  /**
   * Defaults to 0, so hasPendingBindings reports false until invalidateAll runs.
   */
  public long mDirtyFlags;

  public ScheduleItemBinding(DataBindingComponent _bindingComponent, View _root,
      MaterialButton actionButton, TextView titleView,
      LinearLayout footer, RecyclerView recyclerView, TextView countView,
      LinearLayout detailsLayout, TextView primaryView,
      TextView secondaryView, ImageView iconView, TextView emptyView) {
    super(_bindingComponent, _root, actionButton, titleView, footer, recyclerView, countView, detailsLayout, primaryView, secondaryView, iconView, emptyView);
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

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  static {
    // Nine entries, slots 1 to 9 with no gaps. The constructor does not read this table.
    ID_TO_INDEX = new SparseIntArray();
    // Each id fixes the slot that create reads with a fixed cast. For example, 2131296406 maps to
    // slot 6, which create reads as the MaterialButton.
    ID_TO_INDEX.put(2131297092, 1);
    ID_TO_INDEX.put(2131297089, 2);
    ID_TO_INDEX.put(2131297082, 3);
    ID_TO_INDEX.put(2131297093, 4);
    ID_TO_INDEX.put(2131297091, 5);
    ID_TO_INDEX.put(2131296406, 6);
    ID_TO_INDEX.put(2131297085, 7);
    ID_TO_INDEX.put(2131297086, 8);
    ID_TO_INDEX.put(2131297087, 9);
  }

  /**
   * Builds the binding for the root of layout/list_item_schedule; DataBinderMapperImpl calls it.
   */
  public static ScheduleItemBinding create(View view) {
    // Ten slots, with the root LinearLayout in slot 0 kept as container.
    Object[] bindings = mapBindings(null, view, 10, null, ID_TO_INDEX);
    // Slots are read out of order because the constructor takes the button first, and the button
    // sits in slot 6.
    MaterialButton button = (MaterialButton) bindings[6];
    TextView firstText = (TextView) bindings[3];
    LinearLayout section = (LinearLayout) bindings[7];
    // If a listed view is missing, its slot stays null and the cast passes null on to the
    // constructor.
    RecyclerView list = (RecyclerView) bindings[8];
    TextView secondText = (TextView) bindings[9];
    LinearLayout container = (LinearLayout) bindings[0];
    TextView thirdText = (TextView) bindings[2];
    TextView fourthText = (TextView) bindings[5];
    ImageView icon = (ImageView) bindings[1];
    TextView fifthText = (TextView) bindings[4];
    // Arguments are positional. Two views of the same type swapped here would still compile but
    // would land in the wrong fields.
    ScheduleItemBinding binding = new ScheduleItemBinding(null, view, button, firstText, section, list,
        secondText, section, thirdText, fourthText, icon, fifthText);
    // invalidateAll below overwrites the -1 with 1.
    binding.mDirtyFlags = -1L;
    // Clears the inflation tag on the slot 0 root before the next line stores the binding on it.
    container.setTag(null);
    // Stores the binding on the root under the same key the other row bindings use.
    view.setTag(2131296528, binding);
    binding.invalidateAll();
    return binding;
  }
}
