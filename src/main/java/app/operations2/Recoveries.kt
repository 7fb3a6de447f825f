/*
 * Sets up and starts a recovery off the caller's thread. Inside the manager's scope it gathers the
 * configured client and device key, and builds a DatasetContext that it stores on the manager with
 * the secret. It then finds the recovery and starts an OperationContext, which is held in
 * manager.pending until it completes. Every failure before the start goes to onComplete instead of
 * escaping the launched coroutine, while cancellation still propagates.
 */
package app.operations2

import app.backup.Staging
import app.compression.CompressionProvider
import app.operations.DatasetContext
import app.operations.DatasetIdDefinition
import app.operations.DatasetOperation
import app.operations.OperationContext
import app.request.RequestContext
import credentials.Credentials
import java.time.Instant
import kotlinx.coroutines.launch
import viewmodels.AppTrackers
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException

/**
 * The recoveries the signed-in user starts from the screens.
 */
object Recoveries {
    /**
     * Starts recovering [entry] of [definition] (no entry: the definition's latest, until [until]
     * if given) as [request] asks (none: all files, to where they came from), in [manager]'s scope, with the session and device secret of the user signed
     * in to its application, reporting to the app's tracker of recoveries; a failure to start it
     * goes to [onComplete], and so does the end of the recovery (null when it succeeded).
     */
    @JvmStatic
    fun start(manager: OperationManager, definition: UUID, entry: UUID?, until: Instant?, request: RequestContext?, onComplete: (Throwable?) -> Any?) {
        manager.scope.launch {
            try {
                val credentials = Credentials.of(manager.application)
                // checkNotNull throws IllegalStateException with this message, and the catch below
                // hands it to onComplete.
                val client = checkNotNull(credentials.configStore.client()) { "Client not configured" }
                val secret = checkNotNull(credentials.deviceKey) { "Not logged in" }
                val events = AppTrackers.of(manager.application).eventSink
                // Each start gets a new Staging and a CompressionProvider built from an empty set.
                val context = DatasetContext(client.session, Staging(), CompressionProvider(emptySet()), events)
                // The context and secret are stored on the manager before the lookup, so they stay
                // set even if finding the recovery then fails.
                manager.recoveries.context = context
                manager.secrets.secret = secret
                val recovery = DatasetOperation.findRecovery(request, entry, DatasetIdDefinition(definition, until), secret, context)
                    .getOrThrow()
                val operation = OperationContext(recovery, context)
                // Registered under its id before it starts, so the completion handler, which
                // removes it, cannot run before the entry exists.
                manager.pending[operation.getId()] = operation
                operation.start(manager.scope) { e ->
                    manager.pending.remove(operation.getId())
                    onComplete(e)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                onComplete(e)
            }
        }
    }
}
