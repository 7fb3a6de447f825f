/*
 * Binds the portrait details layout. mapBindings walks the root once into a 15-slot array. The
 * private constructor casts the slots into the base fields, links the five included rows, tags the
 * root and calls invalidateAll. The binding's own state is one dirty flag guarded by the instance
 * lock. invalidateAll sets that flag and invalidates every section before requestRebind, and
 * executeBindings clears it and then runs each section's pass. hasPendingBindings is true while
 * this flag or any section is dirty. No view values are written here; a pass only cascades into
 * the sections.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.databinding.ViewDataBinding;

/**
 * Starts at -1, all bits set, so the first pass always binds.
 */
public final class DeviceDetailsBinding extends DeviceDetailsBaseBinding {
  /**
   * Built in the static block and passed to mapBindings, so the five includes under slot 1 become
   * section bindings in slots 2 to 6.
   */
  public static final IncludedLayouts includedLayouts;

  /**
   * Maps each key to a slot from 7 to 14, where mapBindings places the matching view.
   */
  public static final SparseIntArray viewIdMap;

  public long dirtyFlags = -1;

  public DeviceDetailsBinding(View root) {
    // 15 slots: 0 is the root, 1 hosts the sections, 2–6 are the five sections, and 7–14 are views
    // found by id.
    this(root, mapBindings(null, root, 15, includedLayouts, viewIdMap));
  }

  private DeviceDetailsBinding(View rootView, Object[] object) {
    // Section fields do not follow slot order. sectionOne is slot 2, sectionFour 3, sectionThree
    // 4, sectionFive 5 and sectionTwo 6.
    super(null, rootView, (View) object[8], (TextView) object[13], (TextView) object[9], (LinearLayout) object[1], (TwoTextBaseBinding) object[2], (TwoTextBaseBinding) object[6], (TwoTextBaseBinding) object[4], (TwoTextBaseBinding) object[3], (TwoTextBaseBinding) object[5], (TextView) object[11], (CircularProgressIndicator) object[7], (TextView) object[10], (TextView) object[12], (TextView) object[14]);
    // The container's tag only mattered to mapBindings while the slot array was being built, so it
    // is cleared afterwards.
    container.setTag((Object)null);
    // setContainedBinding makes this binding the parent of the section, so the section's rebind
    // requests go through it. The null check covers a slot that mapBindings left empty.
    ViewDataBinding section = this.sectionOne;
    if (section != null) {
      setContainedBinding(section);
    }

    section = this.sectionTwo;
    if (section != null) {
      setContainedBinding(section);
    }

    section = this.sectionThree;
    if (section != null) {
      setContainedBinding(section);
    }

    section = this.sectionFour;
    if (section != null) {
      setContainedBinding(section);
    }

    section = this.sectionFive;
    if (section != null) {
      setContainedBinding(section);
    }

    ((RelativeLayout) object[0]).setTag((Object)null);
    // Stores this binding on the root so it can be found again from the view.
    this.setRootTag(rootView);
    // Runs after super() because it dereferences all five sections.
    this.invalidateAll();
  }

  @Override
  public final void executeBindings() {
    // Cleared before the sections run, so a rebind requested during them stays pending.
    synchronized(this) {
      this.dirtyFlags = 0;
    }

    // Sections run in slot order 2 to 6, the same order that hasPendingBindings and requestRebind
    // use.
    executeBindingsOn(this.sectionOne);
    executeBindingsOn(this.sectionFour);
    executeBindingsOn(this.sectionThree);
    executeBindingsOn(this.sectionFive);
    executeBindingsOn(this.sectionTwo);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Only the binding's own flag is read under the lock. The section checks below run after the
      // lock is released.
      if(this.dirtyFlags != 0L) {
        return true;
      }
    }

    // Short-circuits: the first section with pending work answers true, and later sections are not
    // asked.
    if(sectionOne.hasPendingBindings()) {
      return true;
    }

    if(sectionFour.hasPendingBindings()) {
      return true;
    }

    if(sectionThree.hasPendingBindings()) {
      return true;
    }

    if(sectionFive.hasPendingBindings()) {
      return true;
    }

    if(sectionTwo.hasPendingBindings()) {
      return true;
    }

    // False only when this flag is zero and all five sections report nothing pending.
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // dirty bit placed after the bits of the five included rows
      this.dirtyFlags = 32L;
    }

    // Each section is fully invalidated. Because the sections are contained, their rebind requests
    // reach this binding, and the final requestRebind schedules the pass for the whole tree.
    this.sectionOne.invalidateAll();
    this.sectionFour.invalidateAll();
    this.sectionThree.invalidateAll();
    this.sectionFive.invalidateAll();
    this.sectionTwo.invalidateAll();
    this.requestRebind();
  }

  static {
    // One entry per include under slot 1. The arrays given to setIncludes are read index by index,
    // so entry i lands in slot 2 + i; for example, index 0 goes to slot 2.
    String[] layoutNames = new String[5];
    includedLayouts = new IncludedLayouts(15);
    layoutNames[0] = "layout_limits_row";
    layoutNames[1] = "layout_limits_row";
    layoutNames[2] = "layout_limits_row";
    layoutNames[3] = "layout_limits_row";
    layoutNames[4] = "layout_limits_row";
    // All five includes sit in slot 1 and share one layout id and name.
    includedLayouts.setIncludes(1, layoutNames, new int[]{2, 3, 4, 5, 6}, new int[]{2131492966, 2131492966, 2131492966, 2131492966, 2131492966});
    // A key that is absent from the inflated layout leaves its slot null.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(2131296610, 7);
    viewIdMap.put(2131296598, 8);
    viewIdMap.put(2131296601, 9);
    viewIdMap.put(2131296611, 10);
    viewIdMap.put(2131296609, 11);
    viewIdMap.put(2131296612, 12);
    viewIdMap.put(2131296599, 13);
    viewIdMap.put(2131296614, 14);
  }
}
