/*
 * Builds the login screen's more-options bottom sheet in code and wires it to the argument
 * registry. The sheet is a padded vertical column with two tappable text rows and a close button.
 * The fragment's registry is created in onCreate, which runs before onCreateView. The
 * change-password row and the close button get click listeners numbered 0 and 1. The re-encrypt
 * row goes, with the root and the other two views, to a MultiRoleAdapter, which the dispatcher
 * observing ReEncryptArguments for this fragment holds.
 */
package stasis.client_android.activities.fragments.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.arguments.ArgumentRegistry
import app.auth.DialogClickListener
import app.auth.ReEncryptArguments
import app.support.MultiRoleAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dispatch.ActionDispatcher
import stasis.client_android.R

/**
 * The login screen's "more options": change the password, re-encrypt the device secret (with the arguments the
 * login screen registered for it), or close.
 */
class MoreOptionsDialogFragment : BottomSheetDialogFragment() {
    @JvmField val argumentKey: String = ArgumentRegistry.ARGUMENTS_KEY

    /**
     * Set in onCreate; because it is lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialogRegistry: ArgumentRegistry

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialogRegistry = ArgumentRegistry.of(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = ConstraintLayout(requireContext())
        val column = LinearLayout(requireContext())
        column.orientation = LinearLayout.VERTICAL
        column.setPadding(48, 32, 48, 32)
        root.addView(column)
        val changePassword = row(column, R.string.login_more_options_change_password)
        val reEncrypt = row(column, R.string.login_more_options_reencrypt_secret)
        val close = Button(requireContext())
        close.setText(R.string.login_more_options_close)
        column.addView(close)

        changePassword.setOnClickListener(DialogClickListener(this, 0))
        close.setOnClickListener(DialogClickListener(this, 1))
        val holder = MultiRoleAdapter(root, changePassword, close, reEncrypt)
        ArgumentRegistry.observeArguments<ReEncryptArguments>(this, 0, ActionDispatcher(this, 7, holder))
        return root
    }

    /**
     * Wraps one label in its own row and appends that row to parent. The row is returned rather
     * than the label, so the caller's click listener covers the whole padded area. Padding values
     * are pixels, as setPadding takes them.
     */
    private fun row(parent: LinearLayout, text: Int): LinearLayout {
        val row = LinearLayout(parent.context)
        val label = TextView(parent.context)
        label.setText(text)
        label.setPadding(16, 32, 16, 32)
        row.addView(label)
        parent.addView(row)
        return row
    }
}
