/*
 * Concrete binding for a form layout with two included input-row sections and five mapped views.
 * The public constructor walks the view tree into a ten-slot array using the static include table
 * and id map, then casts the slots and hands them to the base class. Pending work is a dirty-bit
 * mask guarded by this object's lock. Executing bindings clears that mask and forwards to both
 * sections, and pending state is reported if the mask or either section still has work.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.ViewDataBinding;

public final class DatasetDefinitionFormBinding extends DatasetDefinitionFormBaseBinding {
  public static final IncludedLayouts includedLayouts;

  public static final SparseIntArray viewIdMap;

  /**
   * Starts at -1 (all bits set) when the field initialiser runs; the constructor's invalidateAll
   * then replaces it with 4.
   */
  public long dirtyFlags = -1;

  public DatasetDefinitionFormBinding(View root) {
    // The array has ten slots: 0 is the root RelativeLayout, 1 and 2 are LinearLayouts, 3 and 4
    // are the included rows, and 5 to 9 are the views keyed in viewIdMap.
    this(root, mapBindings(null, root, 10, includedLayouts, viewIdMap));
  }

  private DatasetDefinitionFormBinding(View rootView, Object[] object) {
    super(null, rootView, (Button) object[9], (ScrollView) object[6], (CircularProgressIndicator) object[5], (InputRowBinding) object[3], (TextInputLayout) object[7], (InputRowBinding) object[4]);
    InputRowBinding section = this.sectionOne;
    // Registering a section as contained lets this binding drive its rebinds; the null check skips
    // registration when the include produced no binding.
    if (section != null) {
      setContainedBinding(section);
    }

    ((RelativeLayout) object[0]).setTag((Object)null);
    ((LinearLayout) object[1]).setTag((Object)null);
    ((LinearLayout) object[2]).setTag((Object)null);
    section = this.sectionTwo;
    if (section != null) {
      setContainedBinding(section);
    }

    this.setRootTag(rootView);
    // Must run last, after the root tag is set, so the first rebind request sees a fully built
    // binding.
    this.invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }

    // Section bindings run after the mask is cleared, outside the lock, so their own work does not
    // hold this object's monitor.
    executeBindingsOn(this.sectionOne);
    executeBindingsOn(this.sectionTwo);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if(dirtyFlags != 0) {
        return true;
      }

    }

    if(sectionOne.hasPendingBindings()) {
      return true;
    }

    if(sectionTwo.hasPendingBindings()) {
      return true;
    }

    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // dirty bit placed after the bits of the two included bindings
      this.dirtyFlags = 4;
    }

    this.sectionOne.invalidateAll();
    this.sectionTwo.invalidateAll();
    this.requestRebind();
  }

  static {
    String[] layoutNames = new String[1];
    includedLayouts = new IncludedLayouts(10);
    layoutNames[0] = "input_dataset_definition_retention";
    // Container slot 1 includes the retention layout into slot 3, and container slot 2 includes
    // the same layout into slot 4.
    includedLayouts.setIncludes(1, layoutNames, new int[]{3}, new int[]{2131492962});
    layoutNames = new String[1];
    layoutNames[0] = "input_dataset_definition_retention";
    includedLayouts.setIncludes(2, layoutNames, new int[]{4}, new int[]{2131492962});
    viewIdMap = new SparseIntArray();
    viewIdMap.put(2131296589, 5);
    viewIdMap.put(2131296588, 6);
    viewIdMap.put(2131296737, 7);
    viewIdMap.put(2131296738, 8);
    viewIdMap.put(2131296587, 9);
  }
}
