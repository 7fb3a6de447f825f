/*
 * Runs on a single Looper, so messages are handled one at a time. The batch lives in an
 * AtomicReference kept in the holder's extra and is swapped out whole when it is sent.
 */
package events

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference
import net.valsarex.SessionHolder
import state.AnalyticsState
import state.StateFactory

/**
 * The analytics collector's mailbox (SessionHolder kind 4: delay, retry interval, handler, state): an event is added
 * to the state, and the state goes to the handler the delay after the first event not yet sent; any other message
 * sends it at once. When the handler fails, the events are kept and tried again after the retry interval.
 */
class AnalyticsMailbox(private val holder: SessionHolder, looper: Looper) : Handler(looper) {
    @Suppress("UNCHECKED_CAST")
    override fun handleMessage(msg: Message) {
        val state = holder.extra as AtomicReference<AnalyticsState>
        val payload = msg.obj
        if (msg.what == 0 && payload is EventPayload) {
            state.updateAndGet { it.with(payload) }
            // Only the first pending event schedules TRANSMIT; later events join the batch without
            // moving its deadline.
            if (!hasMessages(TRANSMIT)) sendEmptyMessageDelayed(TRANSMIT, (holder.primary as Duration).toMillis())
            return
        }
        removeMessages(TRANSMIT)
        // The batch is swapped for an empty state before it is sent.
        val collected = state.getAndSet(StateFactory.create())
        if (collected.events.isEmpty()) return
        try {
            (holder.tertiary as EventHandler).handle(collected)
        } catch (e: Exception) {
            // On failure, the unsent events are put back ahead of any newer ones, and the failed
            // batch's other fields are kept.
            state.updateAndGet { current -> collected.copy(events = collected.events + current.events) }
            sendEmptyMessageDelayed(TRANSMIT, (holder.secondary as Duration).toMillis())
        }
    }

    companion object {
        const val TRANSMIT = 1
    }
}
