/*
 * Binds the full user details layout the same way as the compact one. create maps 18 slots, takes
 * the rows from slots 2 to 7 as LimitsRowBinding children, and routes the other views to the base
 * fields by slot. The dirty flag and the relay of hasPendingBindings, invalidateAll and
 * executeBindings to all six rows follow one fixed row order. A pending change in any row
 * therefore marks the screen pending, and a full refresh reaches every row.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Full limits layout: the same six rows as UserDetailsBinding, but ten mapped views, so slots
 * run up to 17.
 */
public final class UserDetailsLandBinding extends UserDetailsBaseBinding {
    /**
     * 18 is the highest slot used, 17, plus one; keep it in step when adding a view.
     */
    public static final IncludedLayouts includes = new IncludedLayouts(18);
    /**
     * Ten mapped views take slots 8 to 17, and every value must stay below 18.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * This binding's own pending flag. Each row keeps its own.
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
        // The row checks run after the lock is released, so this binding's monitor is not held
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
        // The rows are invalidated outside the lock and before requestRebind, so every row
        // invalidation has been issued by the time the rebind is requested.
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
        String[] includedLayoutNames = new String[]{"layout_limits_row", "layout_limits_row", "layout_limits_row", "layout_limits_row", "layout_limits_row", "layout_limits_row"};
        // Slot 1, the details LinearLayout, is named as the parent of the includes. The three
        // arrays must stay parallel.
        includes.setIncludes(1, includedLayoutNames, new int[]{2, 3, 4, 5, 6, 7}, new int[]{2131492966, 2131492966, 2131492966, 2131492966, 2131492966, 2131492966});
        // Mapped views take slots 8 to 17. Some keys are shared with UserDetailsBinding but land
        // in other slots, for example 2131297288 is 10 there and 11 here.
        viewIds.put(2131297298, 8);
        viewIds.put(2131297254, 9);
        viewIds.put(2131297287, 10);
        viewIds.put(2131297288, 11);
        viewIds.put(2131297290, 12);
        viewIds.put(2131297297, 13);
        viewIds.put(2131297299, 14);
        viewIds.put(2131297300, 15);
        viewIds.put(2131297255, 16);
        viewIds.put(2131297301, 17);
    }

    public UserDetailsLandBinding(DataBindingComponent bindingComponent, View view, View rootView, TextView titleView, TextView subtitleView, LinearLayout detailsLayout, TwoTextBaseBinding firstRow, TwoTextBaseBinding secondRow, TwoTextBaseBinding thirdRow, TwoTextBaseBinding fourthRow, TwoTextBaseBinding fifthRow, TwoTextBaseBinding sixthRow, TextView summaryView, CircularProgressIndicator progressIndicator, ChipGroup chipGroup, TextView footerView) {
        super(bindingComponent, view, rootView, titleView, subtitleView, detailsLayout, firstRow, secondRow, thirdRow, fourthRow, fifthRow, sixthRow, summaryView, progressIndicator, chipGroup, footerView);
    }

    /**
     * Builds the binding for the root of layout-land/fragment_user_details; DataBinderMapperImpl calls it.
     */
    public static UserDetailsLandBinding create(View view) {
        // The landscape user details layout has 18 slots. Its row slots 2 to 7 match the
        // portrait variant, but the text, chip and progress views sit at different indices.
        Object[] bindings = mapBindings(null, view, 18, includes, viewIds);
        // Slots map to fields in this layout as follows: 9 rootView, 16 titleView, 11
        // subtitleView, 1 detailsLayout, 13 summaryView, 8 progressIndicator, 14 chipGroup and 17
        // footerView.
        View divider = (View) bindings[9];
        TextView firstText = (TextView) bindings[16];
        LinearLayout firstSection = (LinearLayout) bindings[10];
        TextView secondText = (TextView) bindings[11];
        LinearLayout detailsContainer = (LinearLayout) bindings[1];
        LinearLayout secondSection = (LinearLayout) bindings[12];
        // The row slot order matches the compact layout: slots 3, 2, 7, 5, 4 and 6 become the
        // first to sixth row.
        LimitsRowBinding firstRow = (LimitsRowBinding) bindings[3];
        LimitsRowBinding secondRow = (LimitsRowBinding) bindings[2];
        LimitsRowBinding thirdRow = (LimitsRowBinding) bindings[7];
        LimitsRowBinding fourthRow = (LimitsRowBinding) bindings[5];
        LimitsRowBinding fifthRow = (LimitsRowBinding) bindings[4];
        LimitsRowBinding sixthRow = (LimitsRowBinding) bindings[6];
        TextView thirdText = (TextView) bindings[13];
        CircularProgressIndicator progress = (CircularProgressIndicator) bindings[8];
        ChipGroup chips = (ChipGroup) bindings[14];
        LinearLayout thirdSection = (LinearLayout) bindings[15];
        TextView fourthText = (TextView) bindings[17];
        UserDetailsLandBinding binding = new UserDetailsLandBinding(null, view, divider, firstText, secondText, detailsContainer,
            firstRow, secondRow, thirdRow, fourthRow, fifthRow, sixthRow, thirdText, progress, chips, fourthText);
        // invalidateAll at the end of create replaces the -1 with 64.
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The details layout's plain tag is cleared as well, after the root's.
        binding.detailsLayout.setTag(null);
        // Each non-null row is linked back to this binding before setRootTag and invalidateAll, so
        // requests from a row reach this binding. A null slot is skipped.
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
        // setRootTag runs only after every row is linked, so the binding is complete once it is
        // reachable from the view.
        binding.setRootTag(view);
        // Sets the flag to 64 and invalidates every row before requesting the rebind, so the new
        // binding reports pending.
        binding.invalidateAll();
        return binding;
    }
}
