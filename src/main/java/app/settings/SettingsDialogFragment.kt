/*
 * Edits one string setting of the settings screen's shared preferences in a dialog, prefilled with
 * its current value. edit() attaches the dialog to the settings fragment's child fragment manager,
 * which is what lets requireParentFragment() be cast to SettingsFragment here. On save the trimmed
 * input is written, and the matching preference's summary is set to it.
 */
package app.settings

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.preference.Preference
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.ActionClickListener
import com.google.android.material.textfield.TextInputLayout
import settings.PreferenceState
import stasis.client_android.R
import stasis.client_android.activities.fragments.SettingsFragment
import stasis.client_android.activities.views.Forms

/**
 * Edits one text setting of the settings screen (its key and title in the arguments): saving an empty value
 * removes the setting.
 */
class SettingsDialogFragment : DialogFragment() {
    private lateinit var input: TextInputLayout

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws when the dialog was created without a key; edit() always sets one.
        val key = requireArguments().getString(KEY)!!
        val settings = requireParentFragment() as SettingsFragment
        val preferences = settings.preferenceManager.sharedPreferences!!
        val (root, column) = Forms.root(requireContext())
        input = Forms.field(column, R.string.settings_value, password = false)
        // An unset setting gives null, which leaves the field empty.
        input.editText?.setText(preferences.getString(key, null))
        val save = Forms.button(column, R.string.settings_save)
        Forms.button(column, android.R.string.cancel).setOnClickListener(ActionClickListener(17, this))
        // save uses only the key of the state; the value it stores comes from the field.
        save.setOnClickListener { save(PreferenceState(key, preferences.getString(key, null))) }
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(requireArguments().getString(TITLE))
            .setView(root)
            .create()
    }

    /** Stores the typed value under the setting's key (nothing typed: the setting is removed), shows it, closes. */
    fun save(state: PreferenceState) {
        val settings = requireParentFragment() as SettingsFragment
        // Whitespace counts as nothing: "  " trims to empty and becomes null, and putString with
        // null removes the key.
        val value = Forms.text(input).trim().ifEmpty { null }
        // apply() writes asynchronously; the summary below is set from the local value, not read
        // back.
        settings.preferenceManager.sharedPreferences!!.edit().putString(state.key, value).apply()
        settings.findPreference<Preference>(state.key)?.summary = value ?: getString(R.string.not_set)
        dismiss()
    }

    companion object {
        private const val KEY = "key"
        private const val TITLE = "title"

        @JvmStatic
        fun edit(settings: SettingsFragment, key: String, title: String) {
            val dialog = SettingsDialogFragment()
            dialog.arguments = bundleOf(KEY to key, TITLE to title)
            dialog.show(settings.childFragmentManager, SettingsDialogFragment::class.java.name)
        }
    }
}
