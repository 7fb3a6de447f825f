/*
 * Binds a row that embeds a duration input as an included child binding and keeps that child in
 * step with the row. create maps the layout into five slots, builds the row around the child in
 * slot 2, links the child to this parent and tags the root. Every later check, invalidation or
 * execution on the row also forwards to the child without a null check, so inputHolder must be set
 * before any of them run.
 */
package app.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Row binding that includes the input_duration layout as its inputHolder.
 */
public final class DatasetDefinitionRetentionBinding extends InputRowBinding {
    /**
     * Five slots: the root, slot 2 for the included field, and slots 3 and 4 for the mapped
     * layouts.
     */
    public static final IncludedLayouts includes = new IncludedLayouts(5);
    /**
     * Maps two view ids to slots 3 and 4. The static block fills it before create can run.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Zero means clean. create sets -1 and invalidateAll then sets 2, so a new row reports pending
     * work.
     */
    public long dirtyFlags;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the included field counts as pending for this row.
        return inputHolder.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets its own flag to 2, then resets the included field too so both refresh.
            dirtyFlags = 2;
        }
        inputHolder.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // The included field's executeBindingsOn runs only after this row's flag is cleared.
        executeBindingsOn(inputHolder);
    }

    static {
        String[] includedLayoutNames = new String[]{"input_duration"};
        // Registers one include on the view in slot 1, giving its layout name, target slot 2 and
        // layout resource in matching positions of the three arrays.
        includes.setIncludes(1, includedLayoutNames, new int[]{2}, new int[]{2131492963});
        viewIds.put(2131297028, 3);
        viewIds.put(2131297029, 4);
    }

    public DatasetDefinitionRetentionBinding(DataBindingComponent bindingComponent, View view, InputDurationBaseBinding inputHolder, LinearLayout rowLayout, TextInputLayout firstLayout, TextInputLayout secondLayout) {
        super(bindingComponent, view, inputHolder, rowLayout, firstLayout, secondLayout);
    }

    /**
     * Builds the binding for the root of layout/input_dataset_definition_retention; DataBinderMapperImpl calls it.
     */
    public static DatasetDefinitionRetentionBinding create(View view) {
        // In this layout slot 0 is stored as container and slot 1 is the view whose tag is
        // cleared first. Slot 2 is an included duration binding, because sIncludes is passed.
        Object[] bindings = mapBindings(null, view, 5, includes, viewIds);
        // Each cast must match the type in its slot; a layout change that moves a view makes one
        // of these casts throw ClassCastException.
        InputDurationBaseBinding duration = (InputDurationBaseBinding) bindings[2];
        LinearLayout container = (LinearLayout) bindings[0];
        TextInputLayout firstInputLayout = (TextInputLayout) bindings[3];
        TextInputLayout secondInputLayout = (TextInputLayout) bindings[4];
        DatasetDefinitionRetentionBinding binding = new DatasetDefinitionRetentionBinding(null, view, duration, container, firstInputLayout, secondInputLayout);
        // Set before invalidateAll, which overwrites it with 2, so this value never survives
        // create.
        binding.dirtyFlags = -1L;
        ((LinearLayout) bindings[1]).setTag(null);
        // Links the included duration binding to its parent. The null check allows an empty
        // include slot.
        ViewDataBinding durationBinding = binding.inputHolder;
        if (durationBinding != null) {
          binding.setContainedBinding(durationBinding);
        }
        // The container tag is cleared after the include is linked. Neither step depends on
        // the other, but both must precede setRootTag and invalidateAll.
        binding.rowLayout.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }
}
