/*
 * Binds the welcome screen. create maps only the root, clears its plain tag, attaches the binding
 * with setRootTag and invalidates it. The binding has no views or variables. Its dirty flag is set
 * by invalidateAll, cleared by executeBindings and read by hasPendingBindings, all under the
 * instance lock.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

import android.view.View;

/**
 * Binding with no view fields. It takes its root as a plain Object and passes localFieldCount
 * through unchanged.
 */
public final class WelcomeBinding extends ViewDataBinding {
    /**
     * Nonzero means pending. The -1 set in create becomes 1 in invalidateAll before the binding is
     * returned.
     */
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
        // Writes nothing to the views, so a rebind only resets the flag.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    public WelcomeBinding(Object root, View view, int localFieldCount) {
        super(root, view, localFieldCount);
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
     * Builds the binding for the root of layout/fragment_welcome; DataBinderMapperImpl calls it.
     */
    public static WelcomeBinding create(View view) {
        // One slot and no sViewsWithIds: only the root is mapped, and it serves only to clear
        // its tag.
        Object[] bindings = mapBindings(null, view, 1, null, null);
        WelcomeBinding binding = new WelcomeBinding(null, view, 0);
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }
}
