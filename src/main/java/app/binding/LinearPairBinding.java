package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public final class LinearPairBinding extends SingleLinearBindingBase {
    public static final SparseIntArray idToIndex = new SparseIntArray();
    /**
     * Starts at 0 because the constructor passes the layout straight up and never calls h0.
     */
    public long dirtyFlags;

    static {
        idToIndex.put(R.id.container_left, 1);
        idToIndex.put(R.id.container_right, 2);
    }

    public LinearPairBinding(Y.b_2 bindingComponent, View view, LinearLayout linearLayout) {
        super(bindingComponent, view, linearLayout);
    }

    @Override
    public final void d0() {
        synchronized (this) {
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean g0() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void h0() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        k0();
    }
}
