/*
 * Binds one landscape dataset definition row. create maps the row into eight slots and passes the
 * root and six texts into the shared base fields in the same field order the portrait row uses. It
 * finishes the same way: root tag cleared, binding stored on the view, invalidateAll called. The
 * Guideline at slot 5 is cast but not passed on, so the base type stays the same for both
 * orientations.
 */
package app.binding;

import androidx.constraintlayout.widget.Guideline;

import stasis.client_android.R;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Same views as DatasetDefinitionDetailsItemBinding plus guideline2 at index 5, which shifts value_one and value_eight
 * to indices 6 and 7.
 */
public final class DatasetDefinitionDetailsItemLandBinding extends DatasetDefinitionDetailsItemBaseBinding {
    public static final SparseIntArray idToIndex = new SparseIntArray();
    /**
     * Starts at 0, and the constructor never calls invalidateAll, so hasPendingBindings returns false until invalidateAll runs.
     */
    public long dirtyFlags;

    static {
        idToIndex.put(R.id.value_six, 1);
        idToIndex.put(R.id.value_five, 2);
        idToIndex.put(R.id.value_seven, 3);
        idToIndex.put(R.id.value_zero, 4);
        idToIndex.put(R.id.guideline2, 5);
        idToIndex.put(R.id.value_one, 6);
        idToIndex.put(R.id.value_eight, 7);
    }

    public DatasetDefinitionDetailsItemLandBinding(DataBindingComponent bindingComponent, View view, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        // Takes the same parameters as the portrait row; the Guideline has no parameter of its
        // own.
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
     * Builds the binding for the root of layout-land/list_item_dataset_definition_details; DataBinderMapperImpl calls it.
     */
    public static DatasetDefinitionDetailsItemLandBinding create(View view) {
        // The landscape row has 8 slots because of an extra Guideline at slot 5. That moves
        // the last two texts to slots 6 and 7 instead of 5 and 6.
        Object[] bindings = mapBindings(null, view, 8, null, idToIndex);
        LinearLayout container = (LinearLayout) bindings[0];
        TextView firstText = (TextView) bindings[4];
        // secondText comes from slot 6 and sixthText from slot 7, where the portrait row uses 5
        // and 6; the other four slots match.
        TextView secondText = (TextView) bindings[6];
        TextView thirdText = (TextView) bindings[2];
        TextView fourthText = (TextView) bindings[1];
        TextView fifthText = (TextView) bindings[3];
        TextView sixthText = (TextView) bindings[7];
        // Slot 5 must hold a Guideline or this cast throws ClassCastException and create fails.
        Guideline guideline = (Guideline) bindings[5];
        DatasetDefinitionDetailsItemLandBinding binding = new DatasetDefinitionDetailsItemLandBinding(null, view, container, firstText, secondText, thirdText,
            fourthText, fifthText, sixthText);
        // -1 lasts only until invalidateAll below sets the flag to 1.
        binding.dirtyFlags = -1L;
        binding.container.setTag(null);
        // Same tag key as the portrait row, so getTag on either row's view returns its binding.
        view.setTag(2131296528, binding);
        binding.invalidateAll();
        return binding;
    }
}
