/*
 * Routes a two-argument callback by kind. Kind 0 copies a secret string to the clipboard, logs an
 * analytics event, then reports completion. Every other kind navigates to an entry's details with
 * a shared-element transition. What the arguments mean, and which types target and owner must
 * have, change with kind, and a mismatched type fails with ClassCastException.
 */
package app.navigation.args

import analytics.AnalyticsViewModel
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigatorExtras
import app.navigation.args.ActionDatasetDefinitionDetailsToEntryDetails
import app.security.SecureStorageHelper
import java.util.UUID
import stasis.client_android.R
import stasis.client_android.activities.fragments.SettingsFragment
import stasis.client_android.activities.fragments.backup.DatasetDefinitionDetailsFragment

/**
 * Two-argument callback shared by the settings screen (kind 0: copies the device secret
 * to the clipboard) and the dataset definition details screen (otherwise: opens an entry).
 */
class ClipboardOrEntryClickHandler(
    private val target: Any,
    private val owner: Fragment,
    private val kind: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // For kind 0, p1 must be the secret text and p2 the completion callback, while
                // target must be a Context and owner a SettingsFragment.
                val secret = p1 as String
                val onResult = p2 as (Unit) -> Unit

                // The encrypted preferences are opened first because the fragment's view model
                // factory takes them to build the analytics view model.
                val encryptedSecretsStore = SecureStorageHelper.openEncryptedPreferences(target as Context)

                val analyticsViewModel = (owner as SettingsFragment).viewModelFactory.create(encryptedSecretsStore).get() as AnalyticsViewModel

                val clipboard = target.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(owner.getString(R.string.label_device_secret), secret))

                analyticsViewModel.analytics.recordEvent("export_device_secret")
                // Completion is reported only after the copy and the event both succeed, so an
                // exception in any earlier step skips it.
                onResult(Unit)
            }

            else -> {
                // Otherwise p1 is the clicked view and p2 the entry's UUID, while target must be a
                // NavController and owner a DatasetDefinitionDetailsFragment.
                val view = p1 as View
                val entryId = p2 as UUID

                val controller = target as NavController
                val directions = ActionDatasetDefinitionDetailsToEntryDetails(entryId)
                // Pairs the clicked view with the shared-element transition name so the details
                // screen can animate from it.
                val extras = FragmentNavigatorExtras(
                    view to (owner as DatasetDefinitionDetailsFragment).getString(R.string.label_shared_element_details)
                )
                controller.navigate(directions, extras)
            }
        }
    }
}
