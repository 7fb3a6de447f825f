/*
 * Binds one failure row whose root is a LinearLayout, in the same way as the event row. create
 * does all the set-up after a bare constructor: mapping, the type check, tagging and the first
 * invalidateAll. The dirty flag then follows the usual cycle: 1 after invalidateAll and 0 after
 * executeBindings.
 */
package app.binding;

import android.widget.TextView;

import stasis.client_android.R;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public final class AnalyticsFailureItemBinding extends SingleLinearBindingBase {
    public static final SparseIntArray idToIndex = new SparseIntArray();
    /**
     * Starts at 0, and the constructor never calls invalidateAll, so hasPendingBindings returns false until invalidateAll runs.
     */
    public long dirtyFlags;

    static {
        // Only the view with id linear_item_id is mapped, to slot 1, beside the root at slot 0.
        idToIndex.put(R.id.linear_item_id, 1);
    }

    public AnalyticsFailureItemBinding(DataBindingComponent bindingComponent, View view, LinearLayout linearLayout) {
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

    /**
     * Builds the binding for the root of layout/list_item_analytics_failure; DataBinderMapperImpl calls it.
     */
    public static AnalyticsFailureItemBinding create(View view) {
        // Two slots: the root at 0 and the one mapped view at 1.
        Object[] bindings = mapBindings(null, view, 2, null, idToIndex);
        LinearLayout container = (LinearLayout) bindings[0];
        // Never stored; the cast fails at once if the mapped view is not a TextView.
        TextView text = (TextView) bindings[1];
        AnalyticsFailureItemBinding binding = new AnalyticsFailureItemBinding(null, view, container);
        // Set before invalidateAll, which overwrites it with 1 immediately after.
        binding.dirtyFlags = -1L;
        binding.container.setTag(null);
        // Uses the same tag id as the event row, so code reading that tag on a root view finds
        // whichever row binding created it.
        view.setTag(2131296528, binding);
        binding.invalidateAll();
        return binding;
    }
}
