package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Row binding that includes the input_duration layout as its inputHolder.
 */
public final class InputDurationBinding extends InputRowBinding {
    /**
     * Five slots: the root, slot 2 for the included field, and slots 3 and 4 for the mapped
     * layouts.
     */
    public static final C4.d_2 includes = new C4.d_2(5);
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    @Override
    public final boolean g0() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the included field counts as pending for this row.
        return inputHolder.g0();
    }

    @Override
    public final void h0() {
        synchronized (this) {
            // Sets its own flag to 2, then resets the included field too so both refresh.
            dirtyFlags = 2;
        }
        inputHolder.h0();
        k0();
    }

    @Override
    public final void d0() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // The included field's e0 runs only after this row's flag is cleared.
        inputHolder.e0();
    }

    static {
        String[] includedLayoutNames = new String[]{"input_duration"};
        includes.K(1, new int[]{2}, new int[]{2131492963}, includedLayoutNames);
        viewIds.put(2131297028, 3);
        viewIds.put(2131297029, 4);
    }

    public InputDurationBinding(Y.b_2 bindingComponent, View view, TextFieldBinding inputHolder, LinearLayout rowLayout, TextInputLayout firstLayout, TextInputLayout secondLayout) {
        super(bindingComponent, view, inputHolder, rowLayout, firstLayout, secondLayout);
    }
}
