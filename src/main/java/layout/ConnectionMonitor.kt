/*
 * Runs connection checks for one server in a given coroutine scope: launchCheck starts
 * connectionRetry in that scope, and Connection.connect turns a single check into a Result. Once
 * the scope is cancelled, no further check runs.
 */
package layout

import app.cache.Failure
import app.cache.Result
import app.cache.Success
import app.handlers.ServerTracker
import app.sync2.connectionRetry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.Duration
import kotlin.coroutines.cancellation.CancellationException

/**
 * Checks the connection to a server again and again, reporting each result to [holder]: about
 * every [baseDelay] while the server answers, sooner (but not before [delay]) while it does not.
 */
class ConnectionMonitor(
    @JvmField val target: Target,
    @JvmField val holder: ServerTracker,
    @JvmField val baseDelay: Duration,
    @JvmField val delay: Duration,
    private val scope: CoroutineScope
) {
    /** The next check; none once the scope is cancelled. */
    fun launchCheck() {
        scope.launch { connectionRetry() }
    }

    class Target(@JvmField val connection: Connection)

    /** A server and the call that tells whether it answers. */
    class Connection(@JvmField val server: String, private val check: suspend () -> Unit) {
        /**
         * Any exception from check becomes a Failure except CancellationException, which is
         * rethrown so that cancelling the scope still stops the coroutine instead of being
         * reported as a failed check.
         */
        suspend fun connect(): Result<Unit> =
            try {
                check()
                Success(Unit)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Failure(e)
            }
    }
}
