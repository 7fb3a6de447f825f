/*
 * Checks ConnectionMonitor against a connection whose check throws while the server is marked
 * down. The tracker's state must follow the latest outcome, and cancelling connectionRetry must
 * stop any further checks.
 */
package app.sync2

import android.os.Looper
import app.handlers.ServerTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import layout.ConnectionMonitor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ConnectionRetryTest {
    @Test
    fun eachCheckReportsWhetherTheServerAnswered() {
        val holder = ServerTracker(Looper.getMainLooper())
        val scope = CoroutineScope(Dispatchers.Unconfined + Job())
        var up = true
        val connection = ConnectionMonitor.Connection("https://server") { if (!up) throw IOException("unreachable") }
        val monitor = ConnectionMonitor(ConnectionMonitor.Target(connection), holder, Duration.ofMillis(50), Duration.ofMillis(20), scope)

        monitor.launchCheck()
        // Idling the main looper runs the work queued on it before the state is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, holder.state.value!!.getValue("https://server").reachable)

        up = false
        val deadline = System.currentTimeMillis() + 5000
        // Only up changed, so the state can turn false only if the monitor checks again on its
        // own; the loop polls for up to five seconds.
        while (holder.state.value!!.getValue("https://server").reachable && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(false, holder.state.value!!.getValue("https://server").reachable)
        scope.cancel()
    }

    @Test
    fun aCancelledCheckEndsTheRetries() = runBlocking<Unit> {
        val scope = CoroutineScope(Dispatchers.Unconfined + Job())
        var checks = 0
        val connection = ConnectionMonitor.Connection("https://server") { checks++ }
        val monitor = ConnectionMonitor(ConnectionMonitor.Target(connection), ServerTracker(Looper.getMainLooper()), Duration.ofSeconds(10), Duration.ofMillis(20), scope)

        // Unconfined dispatch runs the coroutine at once until it first suspends, so one check
        // happens before cancelAndJoin, and no second check may run before the cancellation takes
        // effect.
        launch(Dispatchers.Unconfined) { monitor.connectionRetry() }.cancelAndJoin()
        assertEquals(1, checks)
        scope.cancel()
    }
}
