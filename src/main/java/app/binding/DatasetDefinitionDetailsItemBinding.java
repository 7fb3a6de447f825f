/*
 * Binds one portrait dataset definition row. create maps the row's views into seven slots and
 * hands the root and the six texts to the constructor in field order. It then clears the root's
 * tag, stores the binding on the view and calls invalidateAll. invalidateAll sets dirtyFlags to 1
 * and requests a rebind, executeBindings sets it to 0, and hasPendingBindings tests for nonzero.
 */
package app.binding;

import stasis.client_android.R;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six value text views plus a LinearLayout, all passed straight to DatasetDefinitionDetailsItemBaseBinding.
 */
public final class DatasetDefinitionDetailsItemBinding extends DatasetDefinitionDetailsItemBaseBinding {
    public static final SparseIntArray idToIndex = new SparseIntArray();
    /**
     * Starts at 0. Nothing in the constructor sets it, so hasPendingBindings is false until invalidateAll runs.
     */
    public long dirtyFlags;

    static {
        idToIndex.put(R.id.value_six, 1);
        idToIndex.put(R.id.value_five, 2);
        idToIndex.put(R.id.value_seven, 3);
        idToIndex.put(R.id.value_zero, 4);
        idToIndex.put(R.id.value_one, 5);
        idToIndex.put(R.id.value_eight, 6);
    }

    public DatasetDefinitionDetailsItemBinding(DataBindingComponent bindingComponent, View view, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        super(bindingComponent, view, linearLayout, textView, textView2, textView3, textView4, textView5, textView6);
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
     * Builds the binding for the root of layout/list_item_dataset_definition_details; DataBinderMapperImpl calls it.
     */
    public static DatasetDefinitionDetailsItemBinding create(View view) {
        // Seven slots. Slot 0 is the root container, which is stored on the binding and
        // cleared through it.
        Object[] bindings = mapBindings(null, view, 7, null, idToIndex);
        LinearLayout container = (LinearLayout) bindings[0];
        // Slots are taken in base field order, not map order: 4 (value_zero), 5 (value_one), 2
        // (value_five), 1 (value_six), 3 (value_seven), 6 (value_eight).
        TextView firstText = (TextView) bindings[4];
        TextView secondText = (TextView) bindings[5];
        TextView thirdText = (TextView) bindings[2];
        TextView fourthText = (TextView) bindings[1];
        TextView fifthText = (TextView) bindings[3];
        TextView sixthText = (TextView) bindings[6];
        DatasetDefinitionDetailsItemBinding binding = new DatasetDefinitionDetailsItemBinding(null, view, container, firstText, secondText, thirdText,
            fourthText, fifthText, sixthText);
        // The invalidateAll call below overwrites it with 1; until then the binding reads as
        // pending.
        binding.dirtyFlags = -1L;
        binding.container.setTag(null);
        // Key 2131296528 is the same one the other row bindings use; getTag with it returns this
        // binding.
        view.setTag(2131296528, binding);
        // Called last, after the root's tag is cleared and the view is tagged, so the rebind is
        // requested on a fully set-up binding.
        binding.invalidateAll();
        return binding;
    }
}
