package app.binding;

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
    public static final C4.d_2 includes = new C4.d_2(15);
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    @Override
    public final boolean g0() {
        synchronized (this) {
            // Checks its own flag first; after that, any row with a pending change makes the whole
            // layout pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (secondRow.g0()) {
            return true;
        }
        if (firstRow.g0()) {
            return true;
        }
        if (fifthRow.g0()) {
            return true;
        }
        if (fourthRow.g0()) {
            return true;
        }
        if (sixthRow.g0()) {
            return true;
        }
        return thirdRow.g0();
    }

    @Override
    public final void h0() {
        synchronized (this) {
            // 64 is 1 << 6. Each row is then reset as well, so a full refresh reaches every row.
            dirtyFlags = 64;
        }
        secondRow.h0();
        firstRow.h0();
        fifthRow.h0();
        fourthRow.h0();
        sixthRow.h0();
        thirdRow.h0();
        k0();
    }

    @Override
    public final void d0() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Row order matches g0 and h0; a row added there must be added here too.
        secondRow.e0();
        firstRow.e0();
        fifthRow.e0();
        fourthRow.e0();
        sixthRow.e0();
        thirdRow.e0();
    }

    static {
        // All six includes use the same row layout, so its resource id is repeated once per row.
        String[] includedLayoutNames = new String[]{"layout_limits_row", "layout_limits_row", "layout_limits_row", "layout_limits_row", "layout_limits_row", "layout_limits_row"};
        includes.K(1, new int[]{2, 3, 4, 5, 6, 7}, new int[]{2131492966, 2131492966, 2131492966, 2131492966, 2131492966, 2131492966}, includedLayoutNames);
        viewIds.put(2131297298, 8);
        viewIds.put(2131297254, 9);
        viewIds.put(2131297288, 10);
        viewIds.put(2131297297, 11);
        viewIds.put(2131297299, 12);
        viewIds.put(2131297255, 13);
        viewIds.put(2131297301, 14);
    }

    public LimitsSummaryBinding(Y.b_2 bindingComponent, View view, View rootView, TextView titleView, TextView subtitleView, LinearLayout detailsLayout, TwoTextBaseBinding firstRow, TwoTextBaseBinding secondRow, TwoTextBaseBinding thirdRow, TwoTextBaseBinding fourthRow, TwoTextBaseBinding fifthRow, TwoTextBaseBinding sixthRow, TextView summaryView, CircularProgressIndicator progressIndicator, ChipGroup chipGroup, TextView footerView) {
        super(bindingComponent, view, rootView, titleView, subtitleView, detailsLayout, firstRow, secondRow, thirdRow, fourthRow, fifthRow, sixthRow, summaryView, progressIndicator, chipGroup, footerView);
    }
}
