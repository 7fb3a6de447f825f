/*
 * Holds direct references to a form's confirm button, four input layouts and progress indicator,
 * so callers can reach them without looking views up. The constructor also receives the root and
 * the cancel button, but it assigns only these six fields.
 */
package app.binding;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;

public final class FormViews {

    public final Button confirmButton;

    public final TextInputLayout nameLayout, emailLayout, phoneLayout, addressLayout;

    public final CircularProgressIndicator progressIndicator;

    /**
     * The parameters are not in field order: progress comes between email and phone, so callers
     * must pass the views in exactly this order.
     */
    public FormViews(final ConstraintLayout root, final Button cancel, final Button confirm, final TextInputLayout name, final TextInputLayout email, final CircularProgressIndicator progress, final TextInputLayout phone, final TextInputLayout address) {
        confirmButton = confirm;
        nameLayout = name;
        emailLayout = email;
        progressIndicator = progress;
        phoneLayout = phone;
        addressLayout = address;
    }
}
