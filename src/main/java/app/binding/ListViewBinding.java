package app.binding;

import android.view.View;
import android.widget.ListView;

/**
 * Holds one ListView. Its only state is a single flag, set by h0 and cleared by d0.
 */
public final class ListViewBinding extends Y.f_2 {
    public long dirtyFlags;
    public final ListView listView;

    @Override
    public final boolean g0() {
        // Reads under the same lock that h0 and d0 write with.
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

    public ListViewBinding(Y.b_2 root, View view, ListView listView) {
        super(root, view, 0);
        this.listView = listView;
    }
}
