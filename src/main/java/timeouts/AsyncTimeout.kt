/*
 * Holds the fields of one timeout node and the watchdog thread that times nodes out. The
 * companion's lock, condition and head are shared by every node. The watchdog takes expired nodes
 * one at a time while holding the lock, then calls timedOut on each after it has released the
 * lock.
 */
package timeouts

import app.ui.SharedUiHelpers
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import okio.Timeout

/**
 * A timeout that a watchdog thread enforces, as okio's AsyncTimeout does: nodes wait in a queue after [head],
 * sorted by the time they have left (SharedUiHelpers.scheduleTimeout and takeTimedOutNode keep it, under [lock]),
 * and [onTimedOut] runs for each node whose time is up.
 */
open class AsyncTimeout(private val onTimedOut: Runnable? = null) : Timeout() {
    var next: AsyncTimeout? = null

    var timeoutAt = 0L

    /** 0 while idle, 1 while queued, 2 once timed out. */
    var state = 0

    open fun timedOut() {
        // With no onTimedOut given, timing out does nothing unless a subclass overrides this.
        onTimedOut?.run()
    }

    /**
     * Takes the nodes whose time is up off the queue and times them out; it ends once the queue has stayed empty
     * for a whole idle period.
     */
    class Watchdog(name: String) : Thread(name) {
        override fun run() {
            while (true) {
                try {
                    var timedOut: AsyncTimeout?
                    lock.withLock {
                        timedOut = SharedUiHelpers.takeTimedOutNode()
                        if (timedOut === head) {
                            // head is cleared before the thread exits, and withLock still unlocks
                            // on this return because it releases the lock in a finally block.
                            head = null
                            return
                        }
                    }
                    // This runs outside the lock, so a slow callback does not keep other threads
                    // from the queue.
                    timedOut?.timedOut()
                } catch (ignored: InterruptedException) {
                }
            }
        }
    }

    companion object {
        val lock: ReentrantLock = ReentrantLock()

        val condition: Condition = lock.newCondition()

        var head: AsyncTimeout? = null

        /**
         * 60 seconds, which is 60000 ms; the nanosecond form below is 60000000000.
         */
        val IDLE_TIMEOUT_MILLIS: Long = TimeUnit.SECONDS.toMillis(60)

        val IDLE_TIMEOUT_NANOS: Long = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS)
    }
}
