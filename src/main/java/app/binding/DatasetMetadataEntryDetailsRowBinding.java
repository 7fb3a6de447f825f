/*
 * Binds a row of two text views, either from views the caller passes or through create, which maps
 * three slots and tags the root. No expressions are bound, so the flag is the only state. create
 * leaves it at 1 through invalidateAll, and executeBindings returns it to 0.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

/**
 * Two-text binding built from views the caller supplies. The constructor never sets mDirtyFlags, so
 * it starts at 0.
 */
public final class DatasetMetadataEntryDetailsRowBinding extends TwoTextBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Nonzero means pending. hasPendingBindings reads it under the same lock that invalidateAll
     * and executeBindings use.
     */
    public long mDirtyFlags;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, whether -1 or 1, counts as pending.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    static {
        // Keys map to slots 1 and 2, but this constructor takes its views as arguments, not from a
        // slot array.
        viewIds.put(2131297038, 1);
        viewIds.put(2131297036, 2);
    }

    public DatasetMetadataEntryDetailsRowBinding(DataBindingComponent bindingComponent, View view, TextView firstTextView, TextView secondTextView) {
        super(bindingComponent, view, firstTextView, secondTextView);
    }

    /**
     * Builds the binding for the root of layout/layout_dataset_metadata_entry_details_row; DataBinderMapperImpl calls it.
     */
    public static DatasetMetadataEntryDetailsRowBinding create(View view) {
        // The slot order is reversed for the two texts: slot 2 becomes the first argument and
        // slot 1 the second.
        Object[] bindings = mapBindings(null, view, 3, null, viewIds);
        TextView firstText = (TextView) bindings[2];
        TextView secondText = (TextView) bindings[1];
        DatasetMetadataEntryDetailsRowBinding binding = new DatasetMetadataEntryDetailsRowBinding(null, view, firstText, secondText);
        // Overwritten by invalidateAll at the end of create, which sets it to 1.
        binding.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }
}
