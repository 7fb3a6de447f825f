package app.binding;

import android.widget.TextView;

import stasis.client_android.R;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public final class LinearContainerBinding extends SingleLinearBindingBase {
    public static final SparseIntArray idToIndex = new SparseIntArray();
    /**
     * Starts at 0. The constructor does not call h0, so g0 stays false until h0 sets it.
     */
    public long dirtyFlags;

    static {
        idToIndex.put(R.id.container, 1);
    }

    public LinearContainerBinding(DataBindingComponent bindingComponent, View view, LinearLayout linearLayout) {
        super(bindingComponent, view, linearLayout);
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
        requestRebind();
    }

    public LinearContainerBinding(View view) {
        this(view, mapBindings(null, view, 2, null, idToIndex));
    }

    private LinearContainerBinding(View view, Object[] bindings) {
        this(null, view, (LinearLayout) bindings[0]);
        TextView text = (TextView) bindings[1];
        this.dirtyFlags = -1L;
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
