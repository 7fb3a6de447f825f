package app.binding;

import stasis.client_android.R;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six value text views plus a LinearLayout, all passed straight to ListBaseBinding.
 */
public final class SixTextBinding extends ListBaseBinding {
    public static final SparseIntArray idToIndex = new SparseIntArray();
    /**
     * Starts at 0. Nothing in the constructor sets it, so g0 is false until h0 runs.
     */
    public long dirtyFlags;

    static {
        idToIndex.put(R.id.value_six, 1);
        idToIndex.put(R.id.value_five, 2);
        idToIndex.put(R.id.value_seven, 3);
        idToIndex.put(R.id.value_zero, 4);
        idToIndex.put(R.id.value_one, 5);
        idToIndex.put(R.id.value_eight, 6);
    }

    public SixTextBinding(DataBindingComponent bindingComponent, View view, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        super(bindingComponent, view, linearLayout, textView, textView2, textView3, textView4, textView5, textView6);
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

    public SixTextBinding(View view) {
        this(view, mapBindings(null, view, 7, null, idToIndex));
    }

    private SixTextBinding(View view, Object[] bindings) {
        this(null, view, (LinearLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[6]);
        this.dirtyFlags = -1L;
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
