/*
 * Keeps a TextInputEditText in step with the base class's text field. executeBindings takes and
 * clears the flag under the instance lock, then writes text only if it differs from what the view
 * holds. The constructor maps four slots, clears the tags on the root and the edit view, tags the
 * root and calls invalidateAll. The first pass therefore compares the initial null text with the
 * field and leaves an empty field untouched.
 */
package app.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Edit-field binding with two flag bits: setText sets 1 and invalidateAll sets 2. executeBindings writes text into
 * editText when either bit is set.
 */
public final class InputDurationBindingImpl extends InputDurationBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public final TextInputEditText editText;
    public long dirtyFlags;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending: bit 1 from setText, bit 2 from invalidateAll, or the
            // constructor's initial -1.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the whole flag, so a pending bit 1 is dropped. That changes nothing,
            // because mask 3 in executeBindings treats both bits alike.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Reading and clearing under one lock means a setText arriving mid-update sets a fresh
            // bit instead of being lost.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Read once after the flag is taken, so the whole pass works on one value even if setText
        // runs meanwhile.
        String text = this.text;
        // Mask 3 covers bit 1 from setText and bit 2 from invalidateAll.
        if ((flags & 3) != 0) {
            TextInputEditText editText = this.editText;
            CharSequence current = editText.getText();
            // Only touch the field when its content really differs, to keep cursor and selection
            if (text != current && (text != null || current.length() != 0)) {
                if ((Object) text instanceof Spanned) {
                    if (text.equals(current)) {
                        return;
                    }
                } else {
                    int i = 0;
                    // A null on only one side skips the comparison and goes straight to setText.
                    if ((text == null) == (current == null)) {
                        if (text == null) {
                            return;
                        }
                        // With equal lengths the strings are compared char by char; reaching the
                        // end means equal and returns. For example, "abc" vs "abd" differs at
                        // index 2 and goes to setText.
                        int length = text.length();
                        // Different lengths skip the character loop and go straight to setText.
                        if (length == current.length()) {
                            while (true) {
                                if (i >= length) {
                                    return;
                                }
                                if (text.charAt(i) != current.charAt(i)) {
                                    break;
                                }
                                i++;
                            }
                        }
                    }
                }
                // Reached only when the contents differ. The flags were already cleared, so this
                // write happens once per pass.
                editText.setText(text);
            }
        }
    }

    @Override
    public final void setText(String text) {
        // The text is stored before the flag is set, so an executeBindings that sees bit 1 under the lock also
        // sees this text or a newer one.
        this.text = text;
        synchronized (this) {
            // The OR keeps bit 2 from a pending invalidateAll; with either bit set, the next pass
            // writes.
            dirtyFlags |= 1;
        }
        synchronized (this) {}
        // Several setText calls before the pass runs only replace text and set bit 1 again, so
        // only the latest value reaches the view.
        requestRebind();
    }

    static {
        // Slot 1 is editText, which the constructor reads directly; slots 2 and 3 are the input
        // and output layouts.
        viewIds.put(2131296633, 2);
        viewIds.put(2131296634, 3);
    }

    public InputDurationBindingImpl(View view) {
        this(view, mapBindings(null, view, 4, null, viewIds));
    }

    private InputDurationBindingImpl(View view, Object[] bindings) {
        // Slots 2 and 3 go to the base as the input and output layouts.
        super(null, view, ((TextInputLayout) bindings[2]), ((TextInputLayout) bindings[3]));
        // Every bit starts set; invalidateAll below narrows the flag to 2.
        dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        TextInputEditText textInputEditText = (TextInputEditText) bindings[1];
        // Assigned after super returns, because the field belongs to this class.
        editText = textInputEditText;
        // Clears the tag on the edit view once the slot array is built.
        textInputEditText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
