package app.binding;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ListView;

/**
 * Holds one ListView. Its only state is a single flag, set by h0 and cleared by d0.
 */
public final class ListViewBinding extends ViewDataBinding {
    public long dirtyFlags;
    public final ListView listView;

    @Override
    public final boolean hasPendingBindings() {
        // Reads under the same lock that h0 and d0 write with.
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

    public ListViewBinding(DataBindingComponent root, View view, ListView listView) {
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

    public ListViewBinding(View view) {
        this(view, mapBindings(null, view, 1, null, null));
    }

    private ListViewBinding(View view, Object[] bindings) {
        this(null, view, (ListView) bindings[0]);
        this.dirtyFlags = -1L;
        this.listView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
