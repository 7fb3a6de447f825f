/*
 * Binds the landscape dataset definition details screen to the same base fields as the portrait
 * binding, so callers can treat both alike. The public constructor maps twelve slots, and the
 * private one picks ten views by index and clears the LinearLayout root's tag. invalidateAll ends
 * construction by marking the binding dirty and requesting a rebind. dirtyFlags is read and
 * written only under the binding's monitor.
 */
package app.binding;

import stasis.client_android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class DatasetDefinitionDetailsLandBinding extends DatasetDefinitionDetailsBaseBinding {
    public static final SparseIntArray idToIndex = new SparseIntArray();
    /**
     * Starts with all bits set, so hasPendingBindings is already true before the constructor body
     * runs.
     */
    public long dirtyFlags = -1L;

    static {
        idToIndex.put(R.id.account_layout, 1);
        idToIndex.put(R.id.account_country, 2);
        idToIndex.put(R.id.account_id, 3);
        idToIndex.put(R.id.account_package_count, 4);
        idToIndex.put(R.id.account_icon, 5);
        idToIndex.put(R.id.guideline2, 6);
        idToIndex.put(R.id.account_name, 7);
        idToIndex.put(R.id.account_user, 8);
        idToIndex.put(R.id.button, 9);
        idToIndex.put(R.id.apps_recycler, 10);
        idToIndex.put(R.id.no_items, 11);
    }

    public DatasetDefinitionDetailsLandBinding(View view) {
        // 12 covers indices 0 through 11. guideline2 at index 6 pushes every later view up by one
        // compared with DatasetDefinitionDetailsBinding.
        this(view, mapBindings(null, view, 12, null, idToIndex));
    }

    private DatasetDefinitionDetailsLandBinding(View view, Object[] objs) {
        // guideline2 (objs[6]) is not passed on. objs[7] (account_name) and objs[8] (account_user)
        // fill the slots that objs[6] and objs[7] fill in DatasetDefinitionDetailsBinding.
        super(null, view, (LinearLayout) objs[1], (TextView) objs[5], (TextView) objs[7], (TextView) objs[3],
                (TextView) objs[2], (TextView) objs[4], (TextView) objs[8], (RecyclerView) objs[10],
                (TextView) objs[11], (MaterialButton) objs[9]);
        ((LinearLayout) objs[0]).setTag(null);
        setRootTag(view);
        // Runs last, so construction ends with dirtyFlags at 1.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clears the flag without touching any view, which is all a rebind does for this
            // binding.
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
        // Runs after the lock is released; only the flag write is synchronized.
        requestRebind();
    }
}
