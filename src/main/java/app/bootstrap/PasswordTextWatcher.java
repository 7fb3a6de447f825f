package app.bootstrap;

import kotlin.jvm.internal.Intrinsics;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import app.binding.DialogFormBinding;

/**
 * Watcher for the password form. Kind 0 checks the password is non-empty; any other kind checks
 * the verify field against the password.
 */
public final class PasswordTextWatcher implements TextWatcher {
    public final DialogFormBinding owner;
    public final int kind;

    public PasswordTextWatcher(DialogFormBinding owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Both before and after callbacks do nothing; validation runs only in onTextChanged.
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        String str;
        int i4 = this.kind;
        DialogFormBinding dialogFormBinding = this.owner;

        switch (i4) {
            case 0:
                TextInputLayout textInputLayout = dialogFormBinding.inputLayout;
                Intrinsics.checkNotNullExpressionValue(textInputLayout, "bootstrapProvidePassword");
                // The text is reread from the layout; a missing EditText or Editable counts as
                // empty and shows the error.
                EditText editText = textInputLayout.getEditText();
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        str = text.toString();
                    } else str = null;
                } else str = null;

                // The raw text is tested, with no trim step as in FieldTextWatcher.
                if ((str == null ? "" : str).length() > 0) {
                    textInputLayout.setErrorEnabled(false);
                    textInputLayout.setError(null);
                    return;
                }

                textInputLayout.setErrorEnabled(true);
                textInputLayout.setError(textInputLayout.getContext().getString(2131886174));
                return;


            default:
                // The error is set on the verify layout only; the password layout is never marked
                // here.
                TextInputLayout textInputLayout2 = dialogFormBinding.outputLayout;
                Intrinsics.checkNotNullExpressionValue(textInputLayout2, "bootstrapProvidePasswordVerify");

                TextInputLayout textInputLayout3 = dialogFormBinding.inputLayout;
                Intrinsics.checkNotNullExpressionValue(textInputLayout3, "bootstrapProvidePassword");

                EditText editText2 = textInputLayout2.getEditText();
                if (editText2 != null) {
                    Editable text = editText2.getText();
                    str = text != null ? text.toString() : null;
                } else str = null;

                if (str == null) {
                    str = "";
                }

                EditText editText3 = textInputLayout3.getEditText();
                String str2;
                if (editText3 != null) {
                    Editable text = editText3.getText();
                    str2 = text != null ? text.toString() : null;
                } else str2 = null;

                // Null on either side becomes "" before String.equals, so two empty fields match
                // and clear the error.
                if (!str.equals(str2 != null ? str2 : "")) {
                    textInputLayout2.setErrorEnabled(true);
                    textInputLayout2.setError(textInputLayout2.getContext().getString(2131886179));
                    return;
                }

                textInputLayout2.setErrorEnabled(false);
                textInputLayout2.setError(null);
        }
    }
}
