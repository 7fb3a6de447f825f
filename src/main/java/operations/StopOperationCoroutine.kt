/*
 * Invoking it makes one suspending call to the view model's operation manager with the id given at
 * construction, and it finishes when that call finishes.
 */
package operations

import analytics.AnalyticsViewModel
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Stops the running operation [operation] (a backup or a recovery) in the engine's operation manager. */
class StopOperationCoroutine(
    private val viewModel: AnalyticsViewModel,
    private val operation: UUID,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.operations.stop(operation)
    }
}
