/*
 * Builds small dialog forms in code. root gives a ConstraintLayout holding a vertical column, and
 * field, button and progress each append one view to that column. The order of those calls is
 * therefore the order on screen. text reads a field's value back.
 */
package stasis.client_android.activities.views

import android.content.Context
import android.text.InputType
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * The small forms of the dialogs that have no layout of their own: fields, buttons and a progress indicator in
 * a column.
 */
object Forms {
    @JvmStatic
    fun root(context: Context): Pair<ConstraintLayout, LinearLayout> {
        val root = ConstraintLayout(context)
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        // These padding values are in pixels, not dp.
        column.setPadding(48, 32, 48, 16)
        root.addView(column, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return root to column
    }

    @JvmStatic
    fun field(column: LinearLayout, hint: Int, password: Boolean): TextInputLayout {
        val layout = TextInputLayout(column.context)
        layout.setHint(hint)
        val input = TextInputEditText(layout.context)
        if (password) {
            // The password variation hides the characters, and the end icon lets the user show
            // them.
            input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            layout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
        } else {
            input.inputType = InputType.TYPE_CLASS_TEXT
        }
        // TextInputLayout adopts the added EditText as its input, which is what text later reads.
        layout.addView(input)
        column.addView(layout)
        return layout
    }

    @JvmStatic
    fun button(column: LinearLayout, text: Int): Button {
        val button = MaterialButton(column.context)
        button.setText(text)
        column.addView(button)
        return button
    }

    @JvmStatic
    fun progress(column: LinearLayout): CircularProgressIndicator {
        val progress = CircularProgressIndicator(column.context)
        progress.isIndeterminate = true
        // Starts hidden; callers show it while busy.
        progress.visibility = android.view.View.GONE
        column.addView(progress)
        return progress
    }

    @JvmStatic
    fun text(layout: TextInputLayout): String = layout.editText?.text?.toString() ?: ""
}
