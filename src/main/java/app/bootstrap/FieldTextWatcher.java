/*
 * A single TextWatcher whose kind field decides what each text change does and how the untyped
 * target is cast. Kinds 0, 2 and 3 trim a binding's input text and toggle an empty-field error on
 * its layout. Kind 1 compares two secret fields and flags the verify layout when they differ.
 * Kinds 4 and 5 re-run a RecoverLoadAction, and any other kind reveals two views of a
 * SearchFragment. Only onTextChanged does any work, and the target must match the kind or the cast
 * throws ClassCastException.
 */
package app.bootstrap;

import kotlin.jvm.internal.Intrinsics;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import app.binding.BootstrapProvideCodeBinding;
import app.binding.BootstrapProvideServerBinding;
import app.binding.BootstrapProvideUsernameBinding;
import app.binding.SearchBaseBinding;
import app.binding.BootstrapProvideSecretBaseBinding;
import app.recover.ui.RecoverLoadAction;

import stasis.client_android.activities.fragments.search.SearchFragment;

public final class FieldTextWatcher implements TextWatcher {
    public final int kind;
    /**
     * Its runtime type follows from kind. Kinds 0 to 3 take the code, secret, server and username
     * bindings in that order, kinds 4 and 5 take a RecoverLoadAction, and every other kind takes a
     * SearchFragment.
     */
    public final Object target;

    public FieldTextWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence changed, int start, int before, int count) {
        // Locals declared in case 0 stay in scope for the later cases, which reassign them before
        // use. Every case ends in return or a throw, so no case falls through into the next.
        switch (this.kind) {
            case 0:

            // Each validating case assigns emptyErrorId before use; it is the id passed to getString when the
            // field is empty.
            int emptyErrorId = 2131886160;
            TextInputLayout textInputLayout = ((BootstrapProvideCodeBinding) this.target).inputLayout;
            Intrinsics.checkNotNullExpressionValue(textInputLayout, "bootstrapProvideCode");
            // getEditText may return null when the layout has no EditText. That case, a null
            // Editable and a null string all fold into the empty string below, which shows the
            // error.
            EditText editText = textInputLayout.getEditText();
            String string;
            if (editText != null) {
                Editable text = editText.getText();
                if (text != null) {
                    string = text.toString();
                    if (string != null) {
                        // Trimming makes whitespace-only input count as empty. For example, "   "
                        // trims to "", whose length is 0, so the error is shown; " a " trims to
                        // "a" and clears it.
                        string = kotlin.text.StringsKt.trim(string).toString();
                    }
                } else {
                    string = null;
                }
            } else {
                string = null;
            }
            if (string == null) {
                string = "";
            }
            // The emptiness test runs on the trimmed text, not on the raw text.
            if (!(string.length() > 0)) {
                textInputLayout.setErrorEnabled(true);
                textInputLayout.setError(textInputLayout.getContext().getString(emptyErrorId));
            } else {
                textInputLayout.setErrorEnabled(false);
                // Clearing both the enabled flag and the error text removes any earlier message
                // once the field has content.
                textInputLayout.setError((CharSequence) null);
            }

                return;

            case 1:

            textInputLayout = ((BootstrapProvideSecretBaseBinding) this.target).secondLayout;
            Intrinsics.checkNotNullExpressionValue(textInputLayout, "bootstrapProvideSecretRemotePasswordVerify");
            TextInputLayout passwordLayout = ((BootstrapProvideSecretBaseBinding) this.target).firstLayout;
            Intrinsics.checkNotNullExpressionValue(passwordLayout, "bootstrapProvideSecretRemotePassword");
            // Unlike kinds 0, 2 and 3, no trim step is applied here, so the raw text of both
            // fields is compared.
            editText = textInputLayout.getEditText();
            if (editText != null) {
                Editable text = editText.getText();
                if (text != null) {
                    string = text.toString();
                } else {
                    string = null;
                }
            } else {
                string = null;
            }
            // empty text counts as no value on both sides
            string = string == null ? "" : string;
            if (string.length() == 0) {
                string = null;
            }
            editText = passwordLayout.getEditText();
            String remotePassword = null;
            if (editText != null) {
                Editable text = editText.getText();
                if (text != null) {
                    remotePassword = text.toString();
                }
            }
            if (remotePassword == null) {
                remotePassword = "";
            }
            if (remotePassword.length() == 0)
                remotePassword = null;

            // Both sides are null when both fields are empty, so an empty pair is passed to
            // Intrinsics.areEqual in the same form on each side.
            if (!Intrinsics.areEqual(string, remotePassword)) {
                textInputLayout.setErrorEnabled(true);
                // Only the verify layout shows the mismatch; the first field is never marked. For
                // example, "abc" against "abd" sets the error, and two empty fields clear it.
                textInputLayout.setError(textInputLayout.getContext().getString(2131886179));
            } else {
                textInputLayout.setErrorEnabled(false);
                textInputLayout.setError((CharSequence) null);
            }

                return;

            case 2:

            // The steps are the same as in kind 0; only the binding type, the layout and the
            // message id differ.
            emptyErrorId = 2131886202;
            textInputLayout = ((BootstrapProvideServerBinding) this.target).inputLayout;
            Intrinsics.checkNotNullExpressionValue(textInputLayout, "bootstrapProvideServer");
            editText = textInputLayout.getEditText();
            if (editText != null) {
                Editable text = editText.getText();
                if (text != null) {
                    string = text.toString();
                    if (string != null) {
                        string = kotlin.text.StringsKt.trim(string).toString();
                    }
                } else {
                    string = null;
                }
            } else {
                string = null;
            }
            if (string == null) {
                string = "";
            }
            if (!(string.length() > 0)) {
                textInputLayout.setErrorEnabled(true);
                textInputLayout.setError(textInputLayout.getContext().getString(emptyErrorId));
            } else {
                textInputLayout.setErrorEnabled(false);
                textInputLayout.setError((CharSequence) null);
            }

                return;

            case 3:

            // The steps are again the same as in kind 0, here with the username binding and its
            // own message id.
            emptyErrorId = 2131886208;
            textInputLayout = ((BootstrapProvideUsernameBinding) this.target).inputLayout;
            Intrinsics.checkNotNullExpressionValue(textInputLayout, "bootstrapProvideUsername");
            editText = textInputLayout.getEditText();
            if (editText != null) {
                Editable text = editText.getText();
                if (text != null) {
                    string = text.toString();
                    if (string != null) {
                        string = kotlin.text.StringsKt.trim(string).toString();
                    }
                } else {
                    string = null;
                }
            } else {
                string = null;
            }
            if (string == null) {
                string = "";
            }
            if (!(string.length() > 0)) {
                textInputLayout.setErrorEnabled(true);
                textInputLayout.setError(textInputLayout.getContext().getString(emptyErrorId));
            } else {
                textInputLayout.setErrorEnabled(false);
                textInputLayout.setError((CharSequence) null);
            }

                return;

            case 4:

            ((RecoverLoadAction) this.target).invoke();
                return;

            case 5:

            ((RecoverLoadAction) this.target).invoke();
                return;

            default:

                // Any text change makes contentLayout and saveButton visible.
                SearchFragment searchFragment = (SearchFragment) this.target;
                SearchBaseBinding searchBaseBinding = searchFragment.binding;
                if (searchBaseBinding != null) {
                    searchBaseBinding.contentLayout.setVisibility(View.VISIBLE);
                    // The binding field is read again and checked again before the second view is
                    // touched. A null on either read ends in the uninitialized-property exception.
                    searchBaseBinding = searchFragment.binding;
                    if (searchBaseBinding != null) {
                        searchBaseBinding.saveButton.setVisibility(View.VISIBLE);
                        return;
                    }
                    // If throwUninitializedPropertyAccessException returns, throw null raises a NullPointerException, so a null
                    // binding never falls through.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // This is reached when binding is already null on the first read, before either
                // view is changed.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
