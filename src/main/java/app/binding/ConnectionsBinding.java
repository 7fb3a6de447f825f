/*
 * Binds the connections list screen. The public constructor maps the view tree into five slots by
 * idToIndex. The private one passes four of them to the base fields, clears the RelativeLayout
 * root's tag and starts a rebind. dirtyFlags is the only state, set to 1 by invalidateAll and
 * cleared by executeBindings under the binding's monitor.
 */
package app.binding;

import stasis.client_android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ConnectionsBinding extends ConnectionsBaseBinding {
    public static final SparseIntArray idToIndex = new SparseIntArray();
    /**
     * -1 so hasPendingBindings is already true during construction; invalidateAll at the end of
     * the constructor changes it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        idToIndex.put(R.id.progress_indicator, 1);
        idToIndex.put(R.id.progress_info, 2);
        idToIndex.put(R.id.recyclerview, 3);
        idToIndex.put(R.id.status_text, 4);
    }

    public ConnectionsBinding(View view) {
        // 5 is one past the highest index (4) in idToIndex.
        this(view, mapBindings(null, view, 5, null, idToIndex));
    }

    private ConnectionsBinding(View view, Object[] objs) {
        // Argument order differs from map order: index 2 is the container, 3 the list, 4 the
        // status text and 1 the indicator. The root at index 0 must be a RelativeLayout or its
        // cast fails.
        super(null, view, (LinearLayout) objs[2], (RecyclerView) objs[3], (TextView) objs[4],
                (CircularProgressIndicator) objs[1]);
        ((RelativeLayout) objs[0]).setTag(null);
        setRootTag(view);
        // Called last, after the base fields are set and the root is tagged.
        invalidateAll();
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
}
