/*
 * Binds one command list row. create maps the row's views into a three-slot array, builds the
 * binding around the root LinearLayout, tags the view with the binding and marks it for a rebind.
 * dirtyFlags follows the usual cycle of 1 after invalidateAll and 0 after executeBindings, guarded
 * by the binding's monitor.
 */
package app.binding;

import android.widget.TextView;

import stasis.client_android.R;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public final class CommandItemBinding extends SingleLinearBindingBase {
    public static final SparseIntArray idToIndex = new SparseIntArray();
    /**
     * Starts at 0 because the constructor passes the layout straight up and never calls invalidateAll.
     */
    public long dirtyFlags;

    static {
        idToIndex.put(R.id.container_left, 1);
        idToIndex.put(R.id.container_right, 2);
    }

    public CommandItemBinding(DataBindingComponent bindingComponent, View view, LinearLayout linearLayout) {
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
     * Builds the binding for the root of layout/list_item_command; DataBinderMapperImpl calls it.
     */
    public static CommandItemBinding create(View view) {
        // Three slots: 0 for the root, 1 for container_left and 2 for container_right.
        Object[] bindings = mapBindings(null, view, 3, null, idToIndex);
        LinearLayout container = (LinearLayout) bindings[0];
        TextView firstText = (TextView) bindings[2];
        TextView secondText = (TextView) bindings[1];
        CommandItemBinding binding = new CommandItemBinding(null, view, container);
        // The invalidateAll call below sets it to 1 right after, so the binding leaves create with
        // pending bindings.
        binding.dirtyFlags = -1L;
        binding.container.setTag(null);
        // Stores the binding on the view under this key, so view.getTag with the same key returns
        // it.
        view.setTag(2131296528, binding);
        binding.invalidateAll();
        return binding;
    }
}
