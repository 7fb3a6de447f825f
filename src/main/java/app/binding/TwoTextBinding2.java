package app.binding;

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

    public TwoTextBinding2(Y.b_2 bindingComponent, View view, TextView textView, TextView textView2) {
        super(bindingComponent, view, textView, textView2);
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
