package app.binding;

import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

/**
 * Two-text binding built from views the caller supplies. The constructor never sets dirtyFlags, so
 * it starts at 0.
 */
public final class SummaryBinding extends TwoTextBinding {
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
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    static {
        // Keys map to slots 1 and 2, but this constructor takes its views as arguments, not from a
        // slot array.
        viewIds.put(2131297038, 1);
        viewIds.put(2131297036, 2);
    }

    public SummaryBinding(DataBindingComponent bindingComponent, View view, TextView firstTextView, TextView secondTextView) {
        super(bindingComponent, view, firstTextView, secondTextView);
    }

    public SummaryBinding(View view) {
        this(view, mapBindings(null, view, 3, null, viewIds));
    }

    private SummaryBinding(View view, Object[] bindings) {
        this(null, view, (TextView) bindings[2], (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
