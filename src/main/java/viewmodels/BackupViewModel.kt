package viewmodels

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsViewModel
import app.network.internal.NetUtils
import functions.ArgumentsSupplier
import functions.CompletionCallback
import functions.ResultCallback
import java.util.UUID

/**
 * Starts a backup of one definition from a screen: the permissions are checked (and asked for when missing),
 * then the rules are observed and the backup runs in the engine; [started] gets the id of the backup's
 * notification.
 */
class BackupViewModel(private val model: AnalyticsViewModel) {
    fun startBackup(fragment: Fragment, definition: UUID, started: (Int) -> Any?) {
        val rules = ViewModelProvider(fragment.requireActivity())[RulesViewModel::class.java]
        NetUtils.checkAndRequestPermissions(
            fragment,
            rules,
            model,
            definition,
            ArgumentsSupplier { model.serverSession },
            ResultCallback { fragment.lifecycleScope },
            CompletionCallback { id: Int -> started(id) },
        )
    }
}
