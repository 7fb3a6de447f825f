/*
 * Routes focus changes through one listener whose kind picks the action and whose target is cast
 * to match. Kind 0 shows the clear-text icon only while the field has both focus and text, and
 * kind 1 forwards the event to a dropdown delegate. Any other kind treats the target as a group of
 * EditText fields and hides the soft keyboard once none of them holds focus.
 */
package com.google.android.material.textfield;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

// Shared focus handler; kind selects which target type and action apply.
public final class ActionFocusListener implements View.OnFocusChangeListener {

    public final int kind;
    public final Object target;

    public ActionFocusListener(int kind, Object target){
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        Object obj = this.target;
        switch (this.kind){
            case 0:
                ClearTextIconDelegate clearTextEndIconDelegate = (ClearTextIconDelegate) obj;
                clearTextEndIconDelegate.setEndIconShown(clearTextEndIconDelegate.hasFocusAndText());
                return;
            case 1:
                DropdownMenuEndIconDelegate autoCompleteEndIconDelegate = (DropdownMenuEndIconDelegate) obj;
                // Forwarded first so the refresh below sees whatever the delegate's handler
                // changed.
                autoCompleteEndIconDelegate.getOnEditTextFocusChangeListener().onFocusChange(v, hasFocus);
                autoCompleteEndIconDelegate.refreshIconState();
                if (!hasFocus) {
                    return;
                }
                return;
            default:
                // An empty array has no field to keep focus, so in that case the keyboard is
                // always hidden.
                EditText[] editTexts = (EditText[]) obj;
                int length = editTexts.length;
                for (int i2 = 0; i2 < length; i2 ++) {
                    if (editTexts[i2].hasFocus()) {
                        return;
                    }
                }
                // None of the fields keeps focus, so the keyboard can go.
                InputMethodManager inputMethodManager = (InputMethodManager) ContextCompat.getSystemService(v.getContext(), InputMethodManager.class);
                if (inputMethodManager != null) {
                    // Uses the window token of the view whose focus changed; when no
                    // InputMethodManager service is available, this step is skipped.
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
        }
    }
}
