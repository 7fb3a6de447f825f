/*
 * Maps eleven slots from the view tree and fills the base fields from four of them. Six others are
 * cast into locals that are not read again, so a slot holding the wrong view type fails during
 * construction. The two edit-text casts, slots 5 and 7, fall between the input layouts at slots 4
 * and 6. The dirty flag runs from -1, to 1 after invalidateAll, to 0 after executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TableLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Profile dialog form that fills its base fields from slots 4, 10, 9 and 6 of an eleven-slot
 * array.
 */
public final class BootstrapProvidePasswordBinding extends BootstrapProvidePasswordBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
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
        // Requested only after the flag is 1 and the lock is released.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only resets the flag; the form has no bound expressions, so nothing on screen
            // changes.
            dirtyFlags = 0;
        }
    }

    static {
        // Values are slots 1 to 10, and slot 0 is the ConstraintLayout root. Keep them matching
        // the casts in the private constructor.
        viewIds.put(2131296815, 1);
        viewIds.put(2131296707, 2);
        viewIds.put(2131296442, 3);
        viewIds.put(2131296440, 4);
        viewIds.put(2131296443, 5);
        viewIds.put(2131296446, 6);
        viewIds.put(2131296447, 7);
        viewIds.put(2131296441, 8);
        viewIds.put(2131296445, 9);
        viewIds.put(2131296444, 10);
    }

    public BootstrapProvidePasswordBinding(View view) {
        // Eleven slots: the root plus the ten mapped views.
        this(view, mapBindings(null, view, 11, null, viewIds));
    }

    private BootstrapProvidePasswordBinding(View view, Object[] bindings) {
        // firstButton is slot 10 and secondButton is slot 9; renumbering the map swaps them.
        super(null, view, ((TextInputLayout) bindings[4]), ((Button) bindings[10]), ((Button) bindings[9]), ((TextInputLayout) bindings[6]));
        // Every bit starts set; invalidateAll below narrows the flag to 1.
        dirtyFlags = -1;
        // Slot 8 holds a TableLayout that is only type-checked here, whereas the code form keeps
        // its table as a field.
        TableLayout tableLayout = (TableLayout) bindings[8];
        ScrollView scrollView = (ScrollView) bindings[3];
        TextInputEditText firstEditText = (TextInputEditText) bindings[5];
        TextInputEditText secondEditText = (TextInputEditText) bindings[7];
        Guideline guideline = (Guideline) bindings[2];
        ImageView imageView = (ImageView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
