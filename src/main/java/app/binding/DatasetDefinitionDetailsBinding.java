/*
 * Binds the portrait dataset definition details screen. The public constructor maps the tree into
 * eleven slots using idToIndex. The private one reorders ten of them into the base constructor's
 * parameters and clears the LinearLayout root's tag, then invalidateAll marks the binding dirty
 * and asks for a rebind. executeBindings only clears dirtyFlags, and hasPendingBindings reads it;
 * all three lock on the binding.
 */
package app.binding;

import stasis.client_android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class DatasetDefinitionDetailsBinding extends DatasetDefinitionDetailsBaseBinding {
    public static final SparseIntArray idToIndex = new SparseIntArray();
    /**
     * -1 marks the binding pending from the moment it exists, before the constructor body's
     * invalidateAll replaces it with 1.
     */
    public long dirtyFlags = -1L;

    static {
        idToIndex.put(R.id.account_layout, 1);
        idToIndex.put(R.id.account_country, 2);
        idToIndex.put(R.id.account_id, 3);
        idToIndex.put(R.id.account_package_count, 4);
        idToIndex.put(R.id.account_icon, 5);
        idToIndex.put(R.id.account_name, 6);
        idToIndex.put(R.id.account_user, 7);
        idToIndex.put(R.id.button, 8);
        idToIndex.put(R.id.apps_recycler, 9);
        idToIndex.put(R.id.no_items, 10);
    }

    public DatasetDefinitionDetailsBinding(View view) {
        // 11 is one past the highest index (10) in idToIndex.
        this(view, mapBindings(null, view, 11, null, idToIndex));
    }

    private DatasetDefinitionDetailsBinding(View view, Object[] objs) {
        // Arguments follow the base constructor's order, not the map's. For example, objs[5]
        // (account_icon) comes second and objs[10] (no_items) ninth.
        super(null, view, (LinearLayout) objs[1], (TextView) objs[5], (TextView) objs[6], (TextView) objs[3],
                (TextView) objs[2], (TextView) objs[4], (TextView) objs[7], (RecyclerView) objs[9],
                (TextView) objs[10], (MaterialButton) objs[8]);
        ((LinearLayout) objs[0]).setTag(null);
        setRootTag(view);
        // Runs after setRootTag, leaving dirtyFlags at 1 once construction ends.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Updates no views; the only effect of a rebind is that hasPendingBindings becomes
            // false.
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
        // Called outside the lock, so the monitor guards only the flag write.
        requestRebind();
    }
}
