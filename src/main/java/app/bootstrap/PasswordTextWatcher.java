/*
 * Validates the two password fields of a password binding as the user types. Kind 0 marks the
 * password layout with an error while its text is empty. Any other kind compares the verify
 * field's text with the password field's text, then sets or clears a mismatch error on the verify
 * layout. Neither check trims the text, and the before and after callbacks do nothing.
 */
package app.bootstrap;

import kotlin.jvm.internal.Intrinsics;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import app.binding.BootstrapProvidePasswordBaseBinding;

public final class PasswordTextWatcher implements TextWatcher {
    public final BootstrapProvidePasswordBaseBinding owner;
    /**
     * A value of 0 selects the non-empty check; every other value selects the match check.
     */
    public final int kind;

    public PasswordTextWatcher(BootstrapProvidePasswordBaseBinding owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence changed, int start, int before, int count) {
        String entered;
        int kind = this.kind;
        BootstrapProvidePasswordBaseBinding bootstrapProvidePasswordBaseBinding = this.owner;

        switch (kind) {
            case 0:
                TextInputLayout textInputLayout = bootstrapProvidePasswordBaseBinding.inputLayout;
                Intrinsics.checkNotNullExpressionValue(textInputLayout, "bootstrapProvidePassword");
                // A missing EditText or a null Editable leaves entered null, and the check below
                // treats that as empty, which shows the error.
                EditText editText = textInputLayout.getEditText();
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        entered = text.toString();
                    } else entered = null;
                } else entered = null;

                // The raw text is tested, with no trim step as in FieldTextWatcher.
                if ((entered == null ? "" : entered).length() > 0) {
                    // For example, a single space has length 1 and clears the error here, whereas
                    // FieldTextWatcher would trim it to empty.
                    textInputLayout.setErrorEnabled(false);
                    textInputLayout.setError(null);
                    return;
                }

                textInputLayout.setErrorEnabled(true);
                textInputLayout.setError(textInputLayout.getContext().getString(2131886174));
                return;


            default:
                TextInputLayout verifyLayout = bootstrapProvidePasswordBaseBinding.outputLayout;
                Intrinsics.checkNotNullExpressionValue(verifyLayout, "bootstrapProvidePasswordVerify");

                TextInputLayout passwordLayout = bootstrapProvidePasswordBaseBinding.inputLayout;
                Intrinsics.checkNotNullExpressionValue(passwordLayout, "bootstrapProvidePassword");

                EditText verifyEditText = verifyLayout.getEditText();
                if (verifyEditText != null) {
                    Editable text = verifyEditText.getText();
                    entered = text != null ? text.toString() : null;
                } else entered = null;

                // When the verify field has no text, it is compared as the empty string.
                if (entered == null) {
                    entered = "";
                }

                EditText passwordEditText = passwordLayout.getEditText();
                String password;
                if (passwordEditText != null) {
                    Editable text = passwordEditText.getText();
                    password = text != null ? text.toString() : null;
                } else password = null;

                // Both sides default to the empty string, so two empty fields match and the error
                // is cleared. The comparison is exact and case-sensitive: "Abc" against "abc" sets
                // the error.
                if (!entered.equals(password != null ? password : "")) {
                    verifyLayout.setErrorEnabled(true);
                    // This uses the same message id as the mismatch check in FieldTextWatcher's
                    // kind 1.
                    verifyLayout.setError(verifyLayout.getContext().getString(2131886179));
                    return;
                }

                verifyLayout.setErrorEnabled(false);
                verifyLayout.setError(null);
        }
    }
}
