/*
 * Wraps a status screen whose root is itself a ListView. create maps only that root, stores it as
 * listView, attaches the binding and marks it dirty. The only state is one long guarded by the
 * instance lock: invalidateAll sets it to 1 and requests a rebind, and executeBindings resets it
 * to 0 without touching the list.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ListView;

/**
 * Holds one ListView. Its only state is a single flag, set by invalidateAll and cleared by executeBindings.
 */
public final class StatusBinding extends ViewDataBinding {
    /**
     * Nonzero means pending. The -1 set in create becomes 1 before the binding is returned.
     */
    public long dirtyFlags;
    public final ListView listView;

    @Override
    public final boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings write with.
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

    public StatusBinding(DataBindingComponent root, View view, ListView listView) {
        // 0 local fields, so no fields are observed.
        super(root, view, 0);
        this.listView = listView;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Builds the binding for the root of layout/fragment_status; DataBinderMapperImpl calls it.
     */
    public static StatusBinding create(View view) {
        // One slot and no sViewsWithIds: only the root is mapped, and the root itself is the
        // ListView. Its tag is then cleared through the binding's listView field.
        ListView listView = (ListView) mapBindings(null, view, 1, null, null)[0];
        StatusBinding binding = new StatusBinding(null, view, listView);
        binding.dirtyFlags = -1L;
        binding.listView.setTag(null);
        // The binding is attached to the root under a keyed tag set directly, where the other
        // bindings in this package call setRootTag.
        view.setTag(2131296528, binding);
        binding.invalidateAll();
        return binding;
    }
}
