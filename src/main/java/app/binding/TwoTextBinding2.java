package app.binding;

import android.widget.LinearLayout;

import stasis.client_android.R;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public final class TwoTextBinding2 extends RowBinding {
    public static final SparseIntArray idToIndex = new SparseIntArray();
    /**
     * Not initialized, so it starts at 0. The constructor never calls h0, so g0 returns false
     * until h0 runs.
     */
    public long dirtyFlags;

    static {
        idToIndex.put(R.id.second_text, 1);
        idToIndex.put(R.id.first_text, 2);
    }

    public TwoTextBinding2(DataBindingComponent bindingComponent, View view, TextView textView, TextView textView2) {
        super(bindingComponent, view, textView, textView2);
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

    public TwoTextBinding2(View view) {
        this(view, mapBindings(null, view, 3, null, idToIndex));
    }

    private TwoTextBinding2(View view, Object[] bindings) {
        this(null, view, (TextView) bindings[2], (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
