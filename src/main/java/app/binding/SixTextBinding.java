package app.binding;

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

    public SixTextBinding(Y.b_2 bindingComponent, View view, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        super(bindingComponent, view, linearLayout, textView, textView2, textView3, textView4, textView5, textView6);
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
