package app.binding;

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
        // Keys map to slots 1 and 2, but this constructor takes its views as arguments, not from a
        // slot array.
        viewIds.put(2131297038, 1);
        viewIds.put(2131297036, 2);
    }

    public SummaryBinding(Y.b_2 bindingComponent, View view, TextView firstTextView, TextView secondTextView) {
        super(bindingComponent, view, firstTextView, secondTextView);
    }
}
