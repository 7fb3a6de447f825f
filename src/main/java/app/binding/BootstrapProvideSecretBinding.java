/*
 * Builds the form binding from an inflated root. The public constructor collects the tagged views
 * into an index array, and the private one casts chosen slots into the base class fields.
 * dirtyFlags is the only state: invalidateAll sets it to 1 and asks for a rebind, executeBindings
 * clears it to 0, and hasPendingBindings reports whether it is nonzero. All three touch the flag
 * under the binding's own monitor.
 */
package app.binding;

import stasis.client_android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for the settings form. View indices come from idToIndex, and the root sits at index 0.
 */
public final class BootstrapProvideSecretBinding extends BootstrapProvideSecretBaseBinding {
    /**
     * Shared by all instances and filled once in the static block; each view id maps to its slot
     * in the array that mapBindings returns.
     */
    public static final SparseIntArray idToIndex = new SparseIntArray();
    /**
     * Starts with every bit set, so hasPendingBindings reports pending work even before the constructor's invalidateAll call.
     */
    public long dirtyFlags = -1L;

    static {
        idToIndex.put(R.id.content_layout, 1);
        idToIndex.put(R.id.guideline2, 2);
        idToIndex.put(R.id.scrollView, 3);
        idToIndex.put(R.id.first_toggle, 4);
        idToIndex.put(R.id.first_button, 5);
        idToIndex.put(R.id.layout_after_input, 6);
        idToIndex.put(R.id.option_value, 7);
        idToIndex.put(R.id.layout_before_input, 8);
        idToIndex.put(R.id.time_to_hide_view, 9);
        idToIndex.put(R.id.time_to_hide_input, 10);
        idToIndex.put(R.id.first_input_field, 11);
        idToIndex.put(R.id.second_button, 12);
        idToIndex.put(R.id.second_toggle, 13);
    }

    public BootstrapProvideSecretBinding(View view) {
        // 14 is one past the highest index in idToIndex (13). Adding an entry means raising it.
        this(view, mapBindings(null, view, 14, null, idToIndex));
    }

    private BootstrapProvideSecretBinding(View view, Object[] objs) {
        // Slots go to the base in the order 5, 4, 12, 13, 7, 9, 6, 2; slots 1, 3, 8, 10 and 11 are
        // looked up but not kept.
        super(null, view, (Button) objs[5], (MaterialSwitch) objs[4], (Button) objs[12], (MaterialSwitch) objs[13],
                (TextInputLayout) objs[7], (TextInputLayout) objs[9], (MaterialSwitch) objs[6], (Guideline) objs[2]);
        ((ConstraintLayout) objs[0]).setTag(null);
        setRootTag(view);
        // Runs last, after the super fields are set and setRootTag has run, and leaves dirtyFlags at 1.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // requestRebind runs after the lock is released, so only the flag write is held under this
        // binding's monitor.
        requestRebind();
    }
}
