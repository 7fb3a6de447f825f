/*
 * Binds a CoordinatorLayout screen that holds a list and a header text. The public constructor
 * maps three slots with viewIds. The private one passes slots 1 and 2 to the base, clears the root
 * tag, attaches the binding and marks it dirty. The dirty flag is guarded by this object's lock:
 * invalidateAll sets it to 1 and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for a screen whose root is a CoordinatorLayout; the list and header text are passed up
 * to the base class.
 */
public final class OperationStageStepsBinding extends OperationStageStepsBaseBinding {
    /**
     * Values are the array slots the private constructor reads: 1 is the RecyclerView, 2 the
     * TextView.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock as the writers, so it sees the whole result of a
            // concurrent invalidateAll or executeBindings, never half a write to the long.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    static {
        viewIds.put(2131296943, 1);
        viewIds.put(2131296944, 2);
    }

    public OperationStageStepsBinding(View view) {
        // Three slots: the root at 0 plus the two views mapped in viewIds.
        this(view, mapBindings(null, view, 3, null, viewIds));
    }

    private OperationStageStepsBinding(View view, Object[] bindings) {
        super(null, view, ((RecyclerView) bindings[1]), ((TextView) bindings[2]));
        // Every bit starts set; invalidateAll below narrows the flag to 1.
        dirtyFlags = -1;
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
