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
public final class ListScreenBinding2 extends ListHeaderBaseBinding {
    /**
     * Values are the array slots the private constructor reads: 1 is the RecyclerView, 2 the
     * TextView.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    @Override
    public final boolean g0() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void h0() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        k0();
    }

    @Override
    public final void d0() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    static {
        viewIds.put(2131296943, 1);
        viewIds.put(2131296944, 2);
    }

    public ListScreenBinding2(View view) {
        // Three slots: the root at 0 plus the two views mapped in viewIds.
        this(view, Y.f_2.j0(view, 3, null, viewIds));
    }

    private ListScreenBinding2(View view, Object[] bindings) {
        super(null, view, ((RecyclerView) bindings[1]), ((TextView) bindings[2]));
        // Every bit starts set; h0 below narrows the flag to 1.
        dirtyFlags = -1;
        ((CoordinatorLayout) bindings[0]).setTag(null);
        l0(view);
        h0();
    }
}
