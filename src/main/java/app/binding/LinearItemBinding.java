package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public final class LinearItemBinding extends SingleLinearBindingBase {
    public static final SparseIntArray idToIndex = new SparseIntArray();
    /**
     * Starts at 0, and the constructor never calls h0, so g0 returns false until h0 runs.
     */
    public long dirtyFlags;

    static {
        idToIndex.put(R.id.linear_item_id, 1);
    }

    public LinearItemBinding(Y.b_2 bindingComponent, View view, LinearLayout linearLayout) {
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
