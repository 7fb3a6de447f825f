package stasis.client_android.activities.fragments.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.arguments.ArgumentRegistry
import app.auth.DialogClickListener
import app.auth.ReEncryptArguments
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dispatch.ActionDispatcher
import stasis.client_android.R

/**
 * The login screen's "more options": change the password, re-encrypt the device secret (with the arguments the
 * login screen registered for it), or close.
 */
class MoreOptionsDialogFragment : BottomSheetDialogFragment() {
    @JvmField val argumentKey: String = ArgumentRegistry.ARGUMENTS_KEY

    @JvmField val argumentsKey: String = ArgumentRegistry.ARGUMENTS_KEY

    lateinit var dialogRegistry: ArgumentRegistry

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialogRegistry = ArgumentRegistry.of(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val column = LinearLayout(requireContext())
        column.orientation = LinearLayout.VERTICAL
        column.setPadding(48, 32, 48, 32)
        val changePassword = row(column, R.string.login_more_options_change_password)
        val reEncrypt = LinearLayout(requireContext())
        row(reEncrypt, R.string.login_more_options_reencrypt_secret)
        column.addView(reEncrypt)
        val close = row(column, R.string.login_more_options_close)

        changePassword.setOnClickListener(DialogClickListener(this, 0))
        close.setOnClickListener(DialogClickListener(this, 1))
        ArgumentRegistry.observeArguments<ReEncryptArguments>(this, 0, ActionDispatcher(this, 7, reEncrypt))
        return column
    }

    private fun row(parent: LinearLayout, text: Int): TextView {
        val row = TextView(parent.context)
        row.setText(text)
        row.setPadding(16, 32, 16, 32)
        parent.addView(row)
        return row
    }
}
