/*
 * Binds the server input panel. The public constructor gathers views by index from the root, and
 * the private one passes slots 4, 8 and 7 to the base fields and clears the root's tag. dirtyFlags
 * is set to 1 by invalidateAll, cleared by executeBindings and read by hasPendingBindings, each
 * under the binding's monitor.
 */
package app.binding;

import stasis.client_android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;

public final class BootstrapProvideServerBinding extends BootstrapProvideServerBaseBinding {
    public static final SparseIntArray idToIndex = new SparseIntArray();
    /**
     * Starts at -1, every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll call sets it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        idToIndex.put(R.id.content_layout, 1);
        idToIndex.put(R.id.guideline2, 2);
        idToIndex.put(R.id.input_scroll_view, 3);
        idToIndex.put(R.id.input_layout, 4);
        idToIndex.put(R.id.input_field, 5);
        idToIndex.put(R.id.input_table, 6);
        idToIndex.put(R.id.input_secondary_button, 7);
        idToIndex.put(R.id.input_primary_button, 8);
    }

    public BootstrapProvideServerBinding(View view) {
        // 9 is one past the highest index in idToIndex (8). The array must cover every mapped
        // index.
        this(view, mapBindings(null, view, 9, null, idToIndex));
    }

    private BootstrapProvideServerBinding(View view, Object[] objs) {
        // Index 8 (input_primary_button) becomes the primary button and index 7 the secondary, the
        // reverse of their order in the map.
        super(null, view, (TextInputLayout) objs[4], (Button) objs[8], (Button) objs[7]);
        ((ConstraintLayout) objs[0]).setTag(null);
        setRootTag(view);
        // Runs last, so construction ends with dirtyFlags at 1 and one requestRebind call.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No views are updated here; a rebind only marks the binding clean so
            // hasPendingBindings turns false.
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
        requestRebind();
    }
}
