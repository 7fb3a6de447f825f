package app.binding;


import androidx.databinding.DataBindingComponent;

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
    public static final IncludedLayouts includes = new IncludedLayouts(5);
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the included field counts as pending for this row.
        return inputHolder.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets its own flag to 2, then resets the included field too so both refresh.
            dirtyFlags = 2;
        }
        inputHolder.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // The included field's e0 runs only after this row's flag is cleared.
        executeBindingsOn(inputHolder);
    }

    static {
        String[] includedLayoutNames = new String[]{"input_duration"};
        includes.setIncludes(1, includedLayoutNames, new int[]{2}, new int[]{2131492963});
        viewIds.put(2131297028, 3);
        viewIds.put(2131297029, 4);
    }

    public InputDurationBinding(DataBindingComponent bindingComponent, View view, TextFieldBinding inputHolder, LinearLayout rowLayout, TextInputLayout firstLayout, TextInputLayout secondLayout) {
        super(bindingComponent, view, inputHolder, rowLayout, firstLayout, secondLayout);
    }

    public InputDurationBinding(View view) {
        this(view, mapBindings(null, view, 5, includes, viewIds));
    }

    private InputDurationBinding(View view, Object[] bindings) {
        this(null, view, (TextFieldBinding) bindings[2], (LinearLayout) bindings[0], (TextInputLayout) bindings[3], (TextInputLayout) bindings[4]);
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[1]).setTag(null);
        setContainedBinding(this.inputHolder);
        this.rowLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
