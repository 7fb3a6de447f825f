/*
 * Binds the username panel from its inflated root. The public constructor maps the view tree into
 * a nine-slot array. The private one casts slot 4 to the input layout and slots 8 and 7 to the
 * buttons, then clears the tag on the ConstraintLayout at slot 0. After construction,
 * invalidateAll has set dirtyFlags to 1 and requested a rebind, and executeBindings later sets it
 * back to 0.
 */
package app.binding;

import stasis.client_android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;

public final class BootstrapProvideUsernameBinding extends BootstrapProvideUsernameBaseBinding {
    public static final SparseIntArray idToIndex = new SparseIntArray();
    /**
     * -1 until the constructor's invalidateAll runs, so any check before then sees pending
     * bindings.
     */
    public long dirtyFlags = -1L;

    static {
        idToIndex.put(R.id.content_layout, 1);
        idToIndex.put(R.id.guideline2, 2);
        idToIndex.put(R.id.actions_scroll_view, 3);
        idToIndex.put(R.id.actions_input_layout, 4);
        idToIndex.put(R.id.actions_input_field, 5);
        idToIndex.put(R.id.actions_table, 6);
        idToIndex.put(R.id.actions_secondary_button, 7);
        idToIndex.put(R.id.actions_primary_button, 8);
    }

    public BootstrapProvideUsernameBinding(View view) {
        // 9 covers indices 0 through 8. Raise it if idToIndex gains a higher index.
        this(view, mapBindings(null, view, 9, null, idToIndex));
    }

    private BootstrapProvideUsernameBinding(View view, Object[] objs) {
        // The primary button comes from index 8 and the secondary from index 7, matching
        // actions_primary_button and actions_secondary_button.
        super(null, view, (TextInputLayout) objs[4], (Button) objs[8], (Button) objs[7]);
        ((ConstraintLayout) objs[0]).setTag(null);
        setRootTag(view);
        // Runs after setRootTag, so the binding starts with dirtyFlags at 1 and requestRebind called once during
        // construction.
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
            // True for both -1 and 1; only executeBindings brings the flag to 0.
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
        requestRebind();
    }
}
