/*
 * Binds one two-text row; each details binding includes this layout five times. create looks up
 * three slots and passes the two TextViews to the base. It then sets every flag bit, clears the
 * row's tag, tags the root and calls invalidateAll, which narrows the flag to 1 and requests a
 * rebind. executeBindings only clears the flag, and hasPendingBindings reads it under the instance
 * lock.
 */
package app.binding;

import android.widget.LinearLayout;

import stasis.client_android.R;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public final class LimitsRowBinding extends TwoTextBaseBinding {
    /**
     * Maps keys to slots 1 and 2; slot 0 is the row's LinearLayout root.
     */
    public static final SparseIntArray idToIndex = new SparseIntArray();
    /**
     * Not initialized, so it starts at 0. The constructor never calls invalidateAll, so hasPendingBindings returns false
     * until invalidateAll runs.
     */
    public long mDirtyFlags;

    static {
        idToIndex.put(R.id.second_text, 1);
        idToIndex.put(R.id.first_text, 2);
    }

    public LimitsRowBinding(DataBindingComponent bindingComponent, View view, TextView textView, TextView textView2) {
        super(bindingComponent, view, textView, textView2);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only the flag is cleared; no text is written to either view.
            mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // When a details binding contains this row, the requestRebind below is routed to that
            // parent, so invalidating one row schedules the parent's pass.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Builds the binding for the root of layout/layout_limits_row; DataBinderMapperImpl calls it.
     */
    public static LimitsRowBinding create(View view) {
        Object[] bindings = mapBindings(null, view, 3, null, idToIndex);
        TextView firstText = (TextView) bindings[2];
        TextView secondText = (TextView) bindings[1];
        // The first text comes from slot 2 and the second from slot 1, so the argument order is
        // the reverse of slot order.
        LimitsRowBinding binding = new LimitsRowBinding(null, view, firstText, secondText);
        binding.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }
}
