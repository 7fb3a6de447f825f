package app.binding;

import android.view.View;

/**
 * Binding with no view fields. It takes its root as a plain Object and passes localFieldCount
 * through unchanged.
 */
public final class BareBinding extends Y.f_2 {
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

    public BareBinding(Object root, View view, int localFieldCount) {
        super(root, view, localFieldCount);
    }
}
