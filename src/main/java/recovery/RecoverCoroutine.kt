package recovery

import analytics.AnalyticsViewModel
import android.content.Context
import dispatch.ActionDispatcher
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import stasis.client_android.activities.fragments.recover.RecoverFragment

/**
 * Starts the recovery the recover screen's form asks for: the picked entry of the picked definition (no entry:
 * its latest). A failure replaces the screen's recovery notification by one that tells of it (ActionDispatcher
 * kind 11).
 */
class RecoverCoroutine(
    private val viewModel: AnalyticsViewModel,
    private val fragment: RecoverFragment,
    private val context: Context,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val definition = fragment.selectedId ?: return
        viewModel.analytics.recordEvent("start_recovery")
        viewModel.operations.recover(definition, fragment.selectedEntry, ActionDispatcher(fragment, 11, context))
    }
}
