/*
 * Builds the binding by mapping five slots from the view tree and keeping slot 4 as the button.
 * The other views are cast only to check their types. The dirty flag follows the same cycle as the
 * other bindings: invalidateAll sets it to 1 and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it under the lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/**
 * Layout with a scroll area and one button; only the button is kept as a field.
 */
public final class BootstrapIntroBinding extends BootstrapIntroBaseBinding {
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
        // Outside the lock, with the flag already 1, so hasPendingBindings reports true until
        // executeBindings runs.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    static {
        // Values 1 to 4 are slots: image, guideline, scroll view and button. Slot 0 is the
        // ConstraintLayout root.
        viewIds.put(2131296815, 1);
        viewIds.put(2131296707, 2);
        viewIds.put(2131296430, 3);
        viewIds.put(2131296431, 4);
    }

    public BootstrapIntroBinding(View view) {
        // Five slots: the root plus the four mapped views.
        this(view, mapBindings(null, view, 5, null, viewIds));
    }

    private BootstrapIntroBinding(View view, Object[] bindings) {
        super(null, view, ((Button) bindings[4]));
        // Every bit starts set; invalidateAll below narrows the flag to 1.
        dirtyFlags = -1;
        // These locals are not read again. Each cast throws ClassCastException if the layout puts
        // a different view type at that slot.
        ScrollView scrollView = (ScrollView) bindings[3];
        Guideline guideline = (Guideline) bindings[2];
        ImageView imageView = (ImageView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Associates the root with this binding before the first invalidateAll.
        setRootTag(view);
        invalidateAll();
    }
}
