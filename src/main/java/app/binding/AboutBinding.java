/*
 * Binds a layout whose root is a ConstraintLayout and keeps its one mapped TextView as a field. A
 * single dirty flag tracks pending work. invalidateAll sets the flag to 1 and requests a rebind,
 * executeBindings clears it without touching any view, and hasPendingBindings reads it under the
 * same lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Single-text layout whose root slot is a ConstraintLayout.
 */
public final class AboutBinding extends AboutBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Called after the lock is released. The flag is already 1, so hasPendingBindings reports
        // true until executeBindings runs.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    static {
        // Value 1 is the slot the private constructor casts to TextView; slot 0 is the root.
        viewIds.put(2131296403, 1);
    }

    public AboutBinding(View view) {
        // Two slots: the root and the one mapped text view.
        this(view, mapBindings(null, view, 2, null, viewIds));
    }

    private AboutBinding(View view, Object[] bindings) {
        super(null, view, ((TextView) bindings[1]));
        // Every bit starts set; invalidateAll below narrows the flag to 1.
        dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Associates the root view with this binding before the first invalidateAll marks it
        // dirty.
        setRootTag(view);
        invalidateAll();
    }
}
