/*
 * Binds the compact user details screen. create maps 15 slots, turning slots 2 to 7 into
 * LimitsRowBinding children. It passes them with the mapped views to the base constructor, links
 * each row as a contained binding, and then attaches and invalidates the binding.
 * hasPendingBindings, invalidateAll and executeBindings each handle this binding's own flag under
 * the instance lock and then relay to all six rows in one fixed order. A change in any row
 * therefore marks the screen pending, and a full refresh reaches every row.
 */
package app.binding;

import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Compact limits layout. The six rows take slots 2 to 7 and the seven mapped views take slots 8 to
 * 14.
 */
public final class UserDetailsBinding extends UserDetailsBaseBinding {
    /**
     * 15 is the highest slot used, 14, plus one; keep it in step when adding a view.
     */
    public static final IncludedLayouts includes = new IncludedLayouts(15);
    /**
     * Maps view ids to slots for the seven non-row views. The values 8 to 14 must stay below the
     * 15 given to mapBindings and IncludedLayouts.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Nonzero means this binding itself has pending work. Each row keeps its own flag.
     */
    public long dirtyFlags;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Checks its own flag first; after that, any row with a pending change makes the whole
            // layout pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The row checks run after this binding's lock is released, so its monitor is not held
        // while a row is queried. The first pending row ends the scan.
        if (secondRow.hasPendingBindings()) {
            return true;
        }
        if (firstRow.hasPendingBindings()) {
            return true;
        }
        if (fifthRow.hasPendingBindings()) {
            return true;
        }
        if (fourthRow.hasPendingBindings()) {
            return true;
        }
        if (sixthRow.hasPendingBindings()) {
            return true;
        }
        return thirdRow.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 64 is 1 << 6. Each row is then reset as well, so a full refresh reaches every row.
            dirtyFlags = 64;
        }
        // The rows are invalidated outside the lock and before requestRebind, so all six row
        // invalidations have been issued by the time the rebind is requested.
        secondRow.invalidateAll();
        firstRow.invalidateAll();
        fifthRow.invalidateAll();
        fourthRow.invalidateAll();
        sixthRow.invalidateAll();
        thirdRow.invalidateAll();
        requestRebind();
    }

    /**
     * The rows are contained bindings, so their rebind requests go to this binding, and
     * executeBindingsOn here is where their bindings run.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The flag goes from 64 after invalidateAll to 0. hasPendingBindings then depends only
            // on the rows.
            dirtyFlags = 0;
        }
        // Row order matches hasPendingBindings and invalidateAll; a row added there must be added here too.
        executeBindingsOn(secondRow);
        executeBindingsOn(firstRow);
        executeBindingsOn(fifthRow);
        executeBindingsOn(fourthRow);
        executeBindingsOn(sixthRow);
        executeBindingsOn(thirdRow);
    }

    static {
        // All six includes use the same row layout, so its resource id is repeated once per row.
        String[] includedLayoutNames = new String[]{"layout_limits_row", "layout_limits_row", "layout_limits_row", "layout_limits_row", "layout_limits_row", "layout_limits_row"};
        // The first argument, 1, names slot 1, the details LinearLayout, as the parent of the six
        // includes. The names, slots 2 to 7 and layout ids are parallel arrays and must keep the
        // same length and order.
        includes.setIncludes(1, includedLayoutNames, new int[]{2, 3, 4, 5, 6, 7}, new int[]{2131492966, 2131492966, 2131492966, 2131492966, 2131492966, 2131492966});
        // Seven mapped views take slots 8 to 14. The keys are view ids, read only by mapBindings
        // in create.
        viewIds.put(2131297298, 8);
        viewIds.put(2131297254, 9);
        viewIds.put(2131297288, 10);
        viewIds.put(2131297297, 11);
        viewIds.put(2131297299, 12);
        viewIds.put(2131297255, 13);
        viewIds.put(2131297301, 14);
    }

    public UserDetailsBinding(DataBindingComponent bindingComponent, View view, View rootView, TextView titleView, TextView subtitleView, LinearLayout detailsLayout, TwoTextBaseBinding firstRow, TwoTextBaseBinding secondRow, TwoTextBaseBinding thirdRow, TwoTextBaseBinding fourthRow, TwoTextBaseBinding fifthRow, TwoTextBaseBinding sixthRow, TextView summaryView, CircularProgressIndicator progressIndicator, ChipGroup chipGroup, TextView footerView) {
        super(bindingComponent, view, rootView, titleView, subtitleView, detailsLayout, firstRow, secondRow, thirdRow, fourthRow, fifthRow, sixthRow, summaryView, progressIndicator, chipGroup, footerView);
    }

    /**
     * Builds the binding for the root of layout/fragment_user_details; DataBinderMapperImpl calls it.
     */
    public static UserDetailsBinding create(View view) {
        // Passing sIncludes makes mapBindings put child bindings in slots 2 to 7, not plain
        // views. That is why those slots are cast to LimitsRowBinding.
        Object[] bindings = mapBindings(null, view, 15, includes, viewIds);
        // The locals are named by type, not role, and the constructor arguments decide the role:
        // slot 9 becomes rootView, 13 titleView, 10 subtitleView, 1 detailsLayout, 11 summaryView,
        // 8 progressIndicator, 12 chipGroup and 14 footerView.
        View divider = (View) bindings[9];
        TextView firstText = (TextView) bindings[13];
        TextView secondText = (TextView) bindings[10];
        // Slot 1 has no entry in viewIds. It is the slot that setIncludes names as the parent of
        // the rows.
        LinearLayout detailsContainer = (LinearLayout) bindings[1];
        // The row slots are not in order: slot 3 becomes firstRow and slot 2 becomes
        // secondRow. Keep this mapping in step with the layout's include order.
        LimitsRowBinding firstRow = (LimitsRowBinding) bindings[3];
        LimitsRowBinding secondRow = (LimitsRowBinding) bindings[2];
        LimitsRowBinding thirdRow = (LimitsRowBinding) bindings[7];
        LimitsRowBinding fourthRow = (LimitsRowBinding) bindings[5];
        LimitsRowBinding fifthRow = (LimitsRowBinding) bindings[4];
        LimitsRowBinding sixthRow = (LimitsRowBinding) bindings[6];
        TextView thirdText = (TextView) bindings[11];
        CircularProgressIndicator progress = (CircularProgressIndicator) bindings[8];
        ChipGroup chips = (ChipGroup) bindings[12];
        TextView fourthText = (TextView) bindings[14];
        UserDetailsBinding binding = new UserDetailsBinding(null, view, divider, firstText, secondText,
            detailsContainer, firstRow, secondRow, thirdRow, fourthRow, fifthRow, sixthRow, thirdText, progress,
            chips, fourthText);
        // invalidateAll at the end of create replaces the -1 with 64.
        binding.dirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        binding.detailsLayout.setTag(null);
        // Each included row is linked back to this binding so the parent can reach it from the
        // child. The null checks allow an include slot that came back empty. Every row must be
        // linked before invalidateAll runs.
        ViewDataBinding firstRowBinding = binding.firstRow;
        if (firstRowBinding != null) {
          binding.setContainedBinding(firstRowBinding);
        }
        ViewDataBinding secondRowBinding = binding.secondRow;
        if (secondRowBinding != null) {
          binding.setContainedBinding(secondRowBinding);
        }
        ViewDataBinding thirdRowBinding = binding.thirdRow;
        if (thirdRowBinding != null) {
          binding.setContainedBinding(thirdRowBinding);
        }
        ViewDataBinding fourthRowBinding = binding.fourthRow;
        if (fourthRowBinding != null) {
          binding.setContainedBinding(fourthRowBinding);
        }
        ViewDataBinding fifthRowBinding = binding.fifthRow;
        if (fifthRowBinding != null) {
          binding.setContainedBinding(fifthRowBinding);
        }
        ViewDataBinding sixthRowBinding = binding.sixthRow;
        if (sixthRowBinding != null) {
          binding.setContainedBinding(sixthRowBinding);
        }
        // The root tag is attached only after all rows are linked, so the binding is complete
        // when it becomes reachable from the view.
        binding.setRootTag(view);
        // Sets the flag to 64 and calls invalidateAll on all six rows before requesting the
        // rebind.
        binding.invalidateAll();
        return binding;
    }
}
