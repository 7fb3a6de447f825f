/*
 * Builds the settings screen from its XML and wires every row to the configuration preferences.
 * onCreatePreferences first points the preference manager at the configuration file. It then fills
 * drop-down choices, sets summaries from stored values and attaches click and change listeners.
 * Dialogs open in the child fragment manager, so they belong to this fragment. The companion holds
 * the shared duration choices and the formatters that put a duration in bold inside a template.
 */
package stasis.client_android.activities.fragments

import analytics.AnalyticsViewModel
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.core.os.bundleOf
import androidx.preference.DropDownPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import app.navigation.args.DialogClickHandler
import app.navigation.args.DurationPreferenceListener
import app.navigation.args.SwitchPreferenceListener
import app.settings.SettingsActionDialogFragment
import app.settings.SettingsDialogFragment
import app.settings.SettingsOptionDialogFragment
import credentials.Credentials
import defaults.Defaults
import stasis.client_android.R
import stasis.client_android.activities.views.dialogs.ConfirmationDialogFragment
import java.time.Duration

/**
 * The settings screen: general options, durations, analytics (a switch that turns its options on and off), the
 * device secret (export, import, push, pull), the user's password and salt, and the device's commands. Every
 * setting is kept in the device's configuration preferences.
 */
class SettingsFragment : PreferenceFragmentCompat() {
    /**
     * Lazy, so the context is only required on first use, once the fragment is attached.
     */
    val credentials: Credentials by lazy { Credentials.of(requireContext()) }

    /** The view models of the settings actions, by the encrypted store of the device. */
    val viewModelFactory: AnalyticsViewModel.Factory by lazy { AnalyticsViewModel.Factory(requireContext()) }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Must come before setPreferencesFromResource, because the inflated preferences read and
        // write the file the manager names at that moment. Moving this line later would store
        // settings in the default file.
        preferenceManager.sharedPreferencesName = Credentials.CONFIG
        setPreferencesFromResource(R.xml.settings, rootKey)
        val context = requireContext()
        // Not null here because a file name was just set; it is the same file the preferences
        // write to.
        val preferences = preferenceManager.sharedPreferences!!

        val dateTimeFormat = preference<DropDownPreference>("date_time_format")
        // Entries and entryValues are matched by index: the system label stores "system" and the
        // ISO label stores "iso".
        dateTimeFormat.entries = arrayOf(getString(R.string.settings_date_time_format_system), getString(R.string.settings_date_time_format_iso))
        dateTimeFormat.entryValues = arrayOf("system", "iso")

        val analyticsEnabled = preference<SwitchPreference>("analytics_enabled")
        val keepEvents = preference<SwitchPreference>("analytics_keep_events")
        val keepFailures = preference<SwitchPreference>("analytics_keep_failures")
        val sendImmediately = preference<SwitchPreference>("analytics_send_immediately")
        val retryInterval = preference<DropDownPreference>("analytics_retry_interval")
        val transmissionDelay = preference<DropDownPreference>("analytics_transmission_delay")
        val showAnalytics = preference<Preference>("analytics_show")
        // The stored switch value wins; Defaults.enabled is used only when the key was never
        // written. The same value seeds the listener and the initial enabling below, so the
        // options start in step with the switch.
        val enabled = preferences.getBoolean("analytics_enabled", Defaults.enabled)
        analyticsEnabled.onPreferenceChangeListener = SwitchPreferenceListener(
            enabled, context, keepEvents, this, keepFailures, sendImmediately, retryInterval, transmissionDelay, showAnalytics,
        )
        applySwitchSettings(keepEvents, this, keepFailures, sendImmediately, retryInterval, transmissionDelay, showAnalytics, enabled)

        // The list position is the mode. It picks the summary formatter below and is passed to
        // each listener, so reordering these keys changes the wording a setting gets.
        val durations = listOf("caching_expiration", "analytics_retry_interval", "ping_period", "ping_timeout", "analytics_transmission_delay")
        durations.forEachIndexed { mode, key ->
            val dropDown = preference<DropDownPreference>(key)
            // Every duration is stored as whole seconds in text, for example 300 seconds as "300".
            // Both arrays follow DURATIONS, so index i of one matches index i of the other.
            dropDown.entryValues = DURATIONS.map { it.seconds.toString() }.toTypedArray()
            dropDown.entries = DURATIONS.map { formatDuration(it, context).toString() }.toTypedArray()
            // A missing or non-numeric stored value gives null, which the formatters show as not
            // set.
            val current = dropDown.value?.toLongOrNull()?.let { Duration.ofSeconds(it) }
            dropDown.summary = when (mode) {
                0 -> formatDuration(current, context)
                1 -> formatInterval(current, context)
                2 -> formatPeriod(current, context)
                3 -> formatTimeout(current, context)
                else -> formatDelay(current, context)
            }
            // The listener gets the value read now, this drop-down and the same mode index.
            dropDown.onPreferenceChangeListener = DurationPreferenceListener(current, context, dropDown, this, mode)
        }

        val savedUsername = preference<Preference>("general_saved_username")
        // Shows the stored name, or the not-set text when the key is absent.
        savedUsername.summary = preferences.getString("general_saved_username", null) ?: getString(R.string.not_set)
        // Returning true marks the click as handled, so no default preference action follows.
        savedUsername.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            SettingsDialogFragment.edit(this, "general_saved_username", getString(R.string.settings_saved_username))
            true
        }

        // These three rows ask for confirmation first; the three after them open their action
        // dialog directly.
        confirm("secret_export", R.string.settings_export_secret, R.string.settings_export_secret_warning, DialogClickHandler(this, 1))
        confirm("secret_import", R.string.settings_import_secret, R.string.settings_import_secret_warning, DialogClickHandler(this, 0))
        confirm("user_salt", R.string.settings_update_salt, R.string.settings_update_salt_warning, DialogClickHandler(this, 2))
        action("secret_push", SettingsActionDialogFragment.PUSH)
        action("secret_pull", SettingsActionDialogFragment.PULL)
        action("user_password", SettingsActionDialogFragment.CHANGE_PASSWORD)

        preference<Preference>("device_commands").onPreferenceClickListener = Preference.OnPreferenceClickListener {
            SettingsOptionDialogFragment.show(this, SettingsOptionDialogFragment.DEVICE_COMMANDS)
            true
        }
        showAnalytics.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            SettingsOptionDialogFragment.show(this, SettingsOptionDialogFragment.ANALYTICS)
            true
        }
    }

    /** Opens the dialog of a device secret or user action (see [SettingsActionDialogFragment]). */
    fun showAction(action: String) {
        val dialog = SettingsActionDialogFragment()
        dialog.arguments = bundleOf(SettingsActionDialogFragment.ACTION to action)
        // Tagged with the dialog's class name and shown in the child fragment manager, so the
        // dialog's parent fragment is this screen.
        dialog.show(childFragmentManager, SettingsActionDialogFragment::class.java.name)
    }

    private fun action(key: String, action: String) {
        preference<Preference>(key).onPreferenceClickListener = Preference.OnPreferenceClickListener {
            showAction(action)
            true
        }
    }

    private fun confirm(key: String, title: Int, message: Int, onConfirm: DialogClickHandler) {
        preference<Preference>(key).onPreferenceClickListener = Preference.OnPreferenceClickListener {
            val dialog = ConfirmationDialogFragment()
            dialog.setDialogTitle(getString(title))
            dialog.setDialogMessage(getString(message))
            // The cast checks only that the handler is a Function1. Its type arguments are erased,
            // so nothing checks at run time that it accepts a DialogInterface.
            @Suppress("UNCHECKED_CAST")
            dialog.onConfirm = onConfirm as Function1<android.content.DialogInterface, Unit>
            dialog.show(childFragmentManager, ConfirmationDialogFragment::class.java.name)
            true
        }
    }

    /**
     * A key missing from the settings XML fails here with a NullPointerException. The type comes
     * from the caller, as in preference<SwitchPreference>.
     */
    private fun <T : Preference> preference(key: String): T = findPreference(key)!!

    fun formatDuration(duration: Duration?, context: Context): SpannableString =
        formatted(R.string.settings_duration_value, duration, context)

    fun formatInterval(duration: Duration?, context: Context): SpannableString =
        formatted(R.string.settings_interval_value, duration, context)

    fun formatPeriod(duration: Duration?, context: Context): SpannableString =
        formatted(R.string.settings_period_value, duration, context)

    fun formatTimeout(duration: Duration?, context: Context): SpannableString =
        formatted(R.string.settings_timeout_value, duration, context)

    fun formatDelay(duration: Duration?, context: Context): SpannableString =
        formatted(R.string.settings_delay_value, duration, context)

    companion object {
        /** The choices of every duration setting. */
        private val DURATIONS: List<Duration> = listOf(10L, 30L, 60L, 300L, 1800L, 3600L, 86400L).map { Duration.ofSeconds(it) }

        /** The analytics options follow the analytics switch: usable only while analytics are on. */
        @JvmStatic
        fun applySwitchSettings(
            keepEvents: SwitchPreference,
            fragment: SettingsFragment,
            keepFailures: SwitchPreference,
            sendImmediately: SwitchPreference,
            retryInterval: DropDownPreference,
            transmissionDelay: DropDownPreference,
            showAnalytics: Preference,
            enabled: Boolean,
        ) {
            // The dependent options are enabled or greyed out together, and their stored values
            // are left as they are.
            for (dependent in listOf(keepEvents, keepFailures, sendImmediately, retryInterval, transmissionDelay, showAnalytics)) {
                dependent.isEnabled = enabled
            }
        }

        /** The duration as an amount of its largest whole unit ("1 day", "6 hours"); the schedules list shows intervals so too. */
        @JvmStatic
        fun formatAmount(duration: Duration, context: Context): String = when {
            // Each branch needs a zero remainder at its unit, so the largest exact unit wins.
            // 86400 s is 1 day; 129600 s is 36 hours because 36 % 24 is 12; 1800 s is 30 minutes;
            // 90 s stays 90 seconds because 90 % 60 is 30. Zero fails every earlier branch and is
            // shown in seconds.
            duration.toDays() > 0 && duration.toHours() % 24 == 0L -> context.resources.getQuantityString(R.plurals.settings_days, duration.toDays().toInt(), duration.toDays())
            duration.toHours() > 0 && duration.toMinutes() % 60 == 0L -> context.resources.getQuantityString(R.plurals.settings_hours, duration.toHours().toInt(), duration.toHours())
            duration.toMinutes() > 0 && duration.seconds % 60 == 0L -> context.resources.getQuantityString(R.plurals.settings_minutes, duration.toMinutes().toInt(), duration.toMinutes())
            else -> context.resources.getQuantityString(R.plurals.settings_seconds, duration.seconds.toInt(), duration.seconds)
        }

        /** The template with the amount and its unit in bold, or "not set" when there is no duration. */
        private fun formatted(template: Int, duration: Duration?, context: Context): SpannableString {
            // Null stands for not set, so a drop-down without a stored value still gets a readable
            // summary.
            val amount = if (duration == null) context.getString(R.string.not_set) else formatAmount(duration, context)
            val text = context.getString(template, amount)
            val span = SpannableString(text)
            // Finds the first place the amount appears in the filled template. If the template
            // does not contain it as written, no bold is added and the plain text is returned.
            val start = text.indexOf(amount)
            if (start >= 0) {
                // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge is kept out of the
                // bold.
                span.setSpan(StyleSpan(Typeface.BOLD), start, start + amount.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return span
        }
    }
}
