/*
 * TextInputLayout helpers used by the bootstrap steps: reading a field's text, requiring it to be
 * filled, and adding an info icon. requireFilled shows the error itself and returns null, so
 * callers only need to stop on null.
 */
package stasis.client_android.activities.fragments.bootstrap

import android.view.View
import com.google.android.material.textfield.TextInputLayout

/**
 * The wizard's fields: their text, and the check that a required one is filled (its error shown under it).
 */
internal fun TextInputLayout.text(): String = editText?.text?.toString() ?: ""

/**
 * Returns the value, trimmed when asked, or null when it is empty; for example "  " with trimmed =
 * true becomes "" and sets the error. A filled value leaves any earlier error in place.
 */
internal fun TextInputLayout.requireFilled(trimmed: Boolean, emptyError: Int): String? {
    val value = if (trimmed) text().trim() else text()
    return if (value.isEmpty()) {
        isErrorEnabled = true
        error = context.getString(emptyError)
        null
    } else {
        value
    }
}

/**
 * An information icon at the end (or, for password fields, the start) of a field, opening its help dialog.
 */
internal fun TextInputLayout.withInfo(listener: View.OnClickListener, atStart: Boolean = false) {
    if (atStart) {
        setStartIconDrawable(android.R.drawable.ic_dialog_info)
        setStartIconOnClickListener(listener)
    } else {
        endIconMode = TextInputLayout.END_ICON_CUSTOM
        setEndIconDrawable(android.R.drawable.ic_dialog_info)
        setEndIconOnClickListener(listener)
    }
}
