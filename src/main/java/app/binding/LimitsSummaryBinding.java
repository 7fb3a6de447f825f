package app.binding;

import android.widget.RelativeLayout;


import androidx.databinding.DataBindingComponent;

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
public final class LimitsSummaryBinding extends DetailBinding {
    /**
     * 15 is the highest slot used, 14, plus one; keep it in step when adding a view.
     */
    public static final IncludedLayouts includes = new IncludedLayouts(15);
    public static final SparseIntArray viewIds = new SparseIntArray();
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
        secondRow.invalidateAll();
        firstRow.invalidateAll();
        fifthRow.invalidateAll();
        fourthRow.invalidateAll();
        sixthRow.invalidateAll();
        thirdRow.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Row order matches g0 and h0; a row added there must be added here too.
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
        includes.setIncludes(1, includedLayoutNames, new int[]{2, 3, 4, 5, 6, 7}, new int[]{2131492966, 2131492966, 2131492966, 2131492966, 2131492966, 2131492966});
        viewIds.put(2131297298, 8);
        viewIds.put(2131297254, 9);
        viewIds.put(2131297288, 10);
        viewIds.put(2131297297, 11);
        viewIds.put(2131297299, 12);
        viewIds.put(2131297255, 13);
        viewIds.put(2131297301, 14);
    }

    public LimitsSummaryBinding(DataBindingComponent bindingComponent, View view, View rootView, TextView titleView, TextView subtitleView, LinearLayout detailsLayout, RowBinding firstRow, RowBinding secondRow, RowBinding thirdRow, RowBinding fourthRow, RowBinding fifthRow, RowBinding sixthRow, TextView summaryView, CircularProgressIndicator progressIndicator, ChipGroup chipGroup, TextView footerView) {
        super(bindingComponent, view, rootView, titleView, subtitleView, detailsLayout, firstRow, secondRow, thirdRow, fourthRow, fifthRow, sixthRow, summaryView, progressIndicator, chipGroup, footerView);
    }

    public LimitsSummaryBinding(View view) {
        this(view, mapBindings(null, view, 15, includes, viewIds));
    }

    private LimitsSummaryBinding(View view, Object[] bindings) {
        this(null, view, (View) bindings[9], (TextView) bindings[13], (TextView) bindings[10], (LinearLayout) bindings[1], (RowBinding) bindings[3], (RowBinding) bindings[2], (RowBinding) bindings[7], (RowBinding) bindings[5], (RowBinding) bindings[4], (RowBinding) bindings[6], (TextView) bindings[11], (CircularProgressIndicator) bindings[8], (ChipGroup) bindings[12], (TextView) bindings[14]);
        this.dirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        this.detailsLayout.setTag(null);
        setContainedBinding(this.firstRow);
        setContainedBinding(this.secondRow);
        setContainedBinding(this.thirdRow);
        setContainedBinding(this.fourthRow);
        setContainedBinding(this.fifthRow);
        setContainedBinding(this.sixthRow);
        setRootTag(view);
        invalidateAll();
    }
}
