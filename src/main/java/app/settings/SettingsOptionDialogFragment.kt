/*
 * Shows a read-only list in a dialog, chosen by the OPTION argument. It is either the device's
 * commands, loaded while a progress indicator shows, or the pending analytics events, read at once
 * from the view model. Both branches write into one TextView through lines(), which gives
 * placeholder text for an empty list. The analytics branch also inflates a layout into the column
 * and wires its add button to send the events through ActionDispatcher.
 */
package app.settings

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.binding.AnalyticsBaseBinding
import app.cache.Failure
import app.cache.Success
import app.command.Command
import app.formatting.formatAsDateTime
import app.navigation.args.SettingsActionHandler
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dispatch.ActionDispatcher
import java.time.Instant
import settings.SettingsChange
import com.google.android.material.textfield.ActionClickListener
import stasis.client_android.R
import stasis.client_android.activities.fragments.SettingsFragment
import stasis.client_android.activities.views.Forms

/**
 * A list the settings screen shows (its argument [OPTION]): the commands the server holds for this device, or
 * the analytics events recorded and not yet sent.
 */
class SettingsOptionDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val settings = requireParentFragment() as SettingsFragment
        // Any value other than DEVICE_COMMANDS, including a missing argument, takes the analytics
        // branch.
        val option = requireArguments().getString(OPTION)
        val (root, column) = Forms.root(requireContext())
        val content = TextView(requireContext())
        column.addView(content)
        val progress = Forms.progress(column)
        Forms.button(column, R.string.login_more_options_close).setOnClickListener(ActionClickListener(21, this))

        if (option == DEVICE_COMMANDS) {
            progress.visibility = android.view.View.VISIBLE
            // The callback hides the progress indicator and fills the text; a result that is
            // neither Success nor Failure clears it.
            SettingsActionHandler(requireContext(), settings, 2).invoke({ result: Any? ->
                progress.visibility = android.view.View.GONE
                content.text = when (result) {
                    is Success<*> -> lines((result.value as List<*>).map { (it as Command).let { command ->
                        val action = command.parameters?.logoutUser?.let { getString(R.string.settings_device_command_logout, it.reason) }
                        // One line per command: its sequence id, the logout reason when the
                        // command carries a logout, and its creation time read as epoch
                        // milliseconds.
                        getString(R.string.settings_device_command, command.sequenceId, action, formatAsDateTime(Instant.ofEpochMilli(command.created), requireContext()))
                    } })
                    is Failure<*> -> getString(R.string.settings_device_commands_failed, result.exception.message)
                    else -> null
                }
            })
        } else {
            val pending = settings.viewModelFactory.get(null).value.analytics.pending()
            // Each event is its name, followed after a space by its attributes when they are not
            // empty; an event with no attributes shows its name alone.
            content.text = lines(pending.events.map { event -> listOfNotNull(event.name, event.attributes.takeIf { it.isNotEmpty() }).joinToString(" ") })
            // The analytics dialog's layout carries its Send button: the recorded events go to the server now
            // (ActionDispatcher case 28, SettingsActionHandler mode 0).
            val analytics = DataBindingUtil.inflate<AnalyticsBaseBinding>(layoutInflater, R.layout.dialog_analytics, column, true)
            // The inflated layout's progress indicator and floating add controls are hidden; only
            // its add button is used here.
            analytics.progressIndicator.visibility = android.view.View.GONE
            analytics.floatingAddButton.visibility = android.view.View.GONE
            column.findViewById<android.view.View>(R.id.floating_add_label)?.visibility = android.view.View.GONE
            analytics.addButton.setOnClickListener {
                ActionDispatcher(settings, 28, analytics).invoke(SettingsChange(SettingsActionHandler(requireContext(), settings, 0)))
            }
        }
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(if (option == DEVICE_COMMANDS) R.string.settings_device_commands else R.string.settings_analytics_show)
            .setView(root)
            .create()
    }

    /**
     * Example: items "a" and "b" give two lines; no items give the settings_list_empty text.
     */
    private fun lines(items: List<String>): String =
        if (items.isEmpty()) getString(R.string.settings_list_empty) else items.joinToString("\n")

    companion object {
        const val OPTION: String = "option"
        const val DEVICE_COMMANDS: String = "device_commands"
        const val ANALYTICS: String = "analytics"

        @JvmStatic
        fun show(settings: SettingsFragment, option: String) {
            val dialog = SettingsOptionDialogFragment()
            dialog.arguments = bundleOf(OPTION to option)
            dialog.show(settings.childFragmentManager, SettingsOptionDialogFragment::class.java.name)
        }
    }
}
