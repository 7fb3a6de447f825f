/*
 * Maps eleven slots from the view tree and passes five of them, by slot number, to the base
 * constructor. The other five mapped views are cast into locals only to check their types. Slot 0
 * must be a ConstraintLayout; its tag is cleared before the root is tagged with this binding. The
 * dirty flag starts at -1, invalidateAll narrows it to 1, and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Full-screen table form that fills its five base fields from an eleven-slot array.
 */
public final class BootstrapProvideCodeBinding extends BootstrapProvideCodeBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings write under, so the
            // answer reflects the latest of them.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only clears the flag; there are no expressions to evaluate, so no view changes here.
            dirtyFlags = 0;
        }
    }

    static {
        // Values are slots 1 to 10, and slot 0 is the root. The constructor depends on them: input
        // layout 4, table 7, buttons 9 and 8, progress 10.
        viewIds.put(2131296815, 1);
        viewIds.put(2131296707, 2);
        viewIds.put(2131296435, 3);
        viewIds.put(2131296432, 4);
        viewIds.put(2131296438, 5);
        viewIds.put(2131296434, 6);
        viewIds.put(2131296433, 7);
        viewIds.put(2131296439, 8);
        viewIds.put(2131296436, 9);
        viewIds.put(2131296437, 10);
    }

    public BootstrapProvideCodeBinding(View view) {
        // Eleven slots: the root plus the ten mapped views.
        this(view, mapBindings(null, view, 11, null, viewIds));
    }

    private BootstrapProvideCodeBinding(View view, Object[] bindings) {
        // Slot 9 becomes firstButton and slot 8 becomes secondButton, so renumbering the map swaps
        // which button is which.
        super(null, view, ((TextInputLayout) bindings[4]), ((TableLayout) bindings[7]), ((Button) bindings[9]), ((CircularProgressIndicator) bindings[10]), ((Button) bindings[8]));
        // Every bit starts set; invalidateAll below narrows the flag to 1.
        dirtyFlags = -1;
        // Not read again. Each cast throws ClassCastException if the layout places another view
        // type at that slot, so a mismatched layout fails during construction.
        LinearLayout linearLayout = (LinearLayout) bindings[6];
        ScrollView scrollView = (ScrollView) bindings[3];
        TextInputEditText editText = (TextInputEditText) bindings[5];
        Guideline guideline = (Guideline) bindings[2];
        ImageView imageView = (ImageView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
