/*
 * Keeps a list of timeout nodes ordered by expiry, and also supplies a ListPreference summary,
 * card shadow padding and a filtered metadata lookup. scheduleTimeout links a node into
 * AsyncTimeout's shared list after its sentinel head, starting a daemon watchdog thread on first
 * use. takeTimedOutNode is the consuming side: it waits on AsyncTimeout.condition and unlinks
 * expired nodes. Both queue functions read and write AsyncTimeout's static head, so they share
 * that state. The listener overrides do nothing.
 */
package app.ui

import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.cardview.widget.CardView
import androidx.cardview.widget.CardDrawableAccess
import androidx.preference.ListPreference
import androidx.preference.Preference
import app.binding.CardViewDelegate
import app.operations.OperationFilter
import app.state.StateNode
import app.sync.state.ServerSession
import app.sync3.DatasetMetadata
import app.sync3.EntityAttributes
import java.io.Serializable
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.math.ceil
import timeouts.AsyncTimeout
import timeouts.AsyncTimeout.Watchdog

class SharedUiHelpers : androidx.preference.Preference.SummaryProvider<Preference>, app.events.EventListener, app.listeners.StateListener,
    context.ResetListener {

    companion object {

        /**
         * A timeoutNanos of 0 means no relative timeout, and hasDeadline adds the node's absolute
         * deadline; at least one must apply.
         */
        fun scheduleTimeout(node: AsyncTimeout, timeoutNanos: Long, hasDeadline: Boolean) {
            val lock: ReentrantLock = AsyncTimeout.lock
            val currentHead: AsyncTimeout? = AsyncTimeout.head
            // The first call creates the sentinel head and the watchdog, and later calls reuse
            // both, so the sentinel itself is never scheduled.
            if (currentHead == null) {
                AsyncTimeout.head = AsyncTimeout()
                val watchdog: Thread = Watchdog("Okio Watchdog")
                watchdog.setDaemon(true)
                watchdog.start()
            }
            val now = System.nanoTime()
            if (timeoutNanos != 0L && hasDeadline) {
                // Example: a 5 s timeout with a deadline 3 s away gives min(5 s, 3 s) + now, so
                // the node fires in 3 s. Subtracting now first lets the two be compared as
                // relative durations.
                node.timeoutAt = Math.min(timeoutNanos, node.deadlineNanoTime() - now) + now
            } else {
                if (timeoutNanos != 0L) {
                    node.timeoutAt = timeoutNanos + now
                } else if (hasDeadline) {
                    node.timeoutAt = node.deadlineNanoTime()
                } else {
                    // Reached only when neither a timeout nor a deadline was given.
                    throw AssertionError()
                }
            }
            val remainingNanos = node.timeoutAt - now
            // Insert the node into the queue ordered by remaining time
            var prev: AsyncTimeout = AsyncTimeout.head!!
            while (true) {
                val next: AsyncTimeout? = prev.next
                // Strict less-than places a node after any existing node with the same remaining
                // time, so equal timeouts keep their insertion order.
                if (next == null || remainingNanos < next.timeoutAt - now) {
                    break
                }
                prev = next
            }
            node.next = prev.next
            prev.next = node
            // Only a new front node changes when the waiter must wake, so inserts further back
            // skip the signal.
            if (prev === AsyncTimeout.head) {
                AsyncTimeout.condition.signal()
            }
        }

        /**
         * Returns null whenever the caller should check again. Returns the head sentinel after a
         * full idle period with an empty queue. Otherwise returns the expired node, already
         * unlinked.
         */
        @Throws(InterruptedException::class)
        fun takeTimedOutNode(): AsyncTimeout? {

            val currentHead: AsyncTimeout = AsyncTimeout.head!!
            val node: AsyncTimeout? = currentHead.next
            if (node == null) {
                val startNanos = System.nanoTime()
                AsyncTimeout.condition.await(AsyncTimeout.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                val headAfterWait = AsyncTimeout.head!!
                // Null if a node arrived during the wait or the wait ended early.
                return if (headAfterWait.next != null || System.nanoTime() - startNanos < AsyncTimeout.IDLE_TIMEOUT_NANOS) {
                    null
                } else {
                    AsyncTimeout.head
                }
            }
            val now = System.nanoTime()
            val waitNanos = node.timeoutAt - now
            // Because scheduleTimeout keeps the list ordered, the first node expires soonest, so
            // if it is not due none are. After waiting, null sends the caller back to re-read the
            // head.
            if (waitNanos > 0) {
                AsyncTimeout.condition.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }
            val headNode: AsyncTimeout = AsyncTimeout.head!!
            // Unlinks from the front; clearing next keeps the removed node from pointing into the
            // live list.
            headNode.next = node.next
            node.next = null
            // State 2 marks the node as handed out by this method.
            node.state = 2
            return node
        }

        var instance: SharedUiHelpers? = null

    }

    /**
     * Example: value "b" among values ["a","b"] with entries ["A","B"] gives index 1 and summary
     * "B". An unknown value or an empty entry falls back to the fixed string resource.
     */
    override fun provideSummary(preference: Preference): CharSequence? {
        val listPreference: ListPreference = preference as ListPreference
        val index: Int = listPreference.findIndexOfValue(listPreference.value)
        var sequences: Array<CharSequence?>? = listPreference.entries
        var charSequence: CharSequence? = null
        val text = if (index >= 0 && sequences != null) sequences[index] else null
        if (TextUtils.isEmpty(text)) {
            return listPreference.context.getString(2131886582)
        }
        val entryIndex: Int = listPreference.findIndexOfValue(listPreference.value)
        if (entryIndex >= 0) {
            sequences = listPreference.entries
            if (sequences != null) {
                charSequence = sequences[entryIndex]
            }
        }
        return charSequence
    }

    override fun onStateChanged(node: StateNode, flag: Boolean) {}

    override fun onEvent(eventType: Int, serializable: Serializable) {}

    /**
     * Always declines, so no state node is handled here.
     */
    override fun shouldHandle(node: StateNode): Boolean {
        return false
    }

    override fun onReset() {}

    /**
     * Filters the dataset's entity pairs on both members, then fetches metadata one match at a
     * time, in the original order; an empty filesystem gives an empty list.
     */
    suspend fun collectMatchingMetadata(
        dataset: DatasetMetadata, filter: OperationFilter, adapter: ServerSession
    ): List<EntityAttributes> {
        val files = dataset.filesystem.entities.toList()

        val matching = files.filter { filter.matches(it.first, it.second) }
        val result: MutableList<EntityAttributes> = arrayListOf<EntityAttributes>()
        for (entry in matching) {
            val metadata = dataset.getMetadata(entry.first, adapter)
            result.add(metadata)
        }
        return result
    }

    fun setCardRadius(binding: CardViewDelegate, radius: Float) {
        var radius = radius
        val background = binding.cardBackground
        val cardView = binding.cardView as CardView
        val useCompatPadding = cardView.getUseCompatPadding()
        val preventCornerOverlap: Boolean = cardView.getPreventCornerOverlap()
        // The background's fields are written and redrawn only when one of the three differs,
        // which avoids an invalidate when nothing changed.
        if ((radius != background.mPadding) || (background.mInsetForPadding != useCompatPadding) || (background.mInsetForRadius != preventCornerOverlap)) {
            background.mPadding = radius
            background.mInsetForPadding = useCompatPadding
            background.mInsetForRadius = preventCornerOverlap
            background.updateBounds(null)
            background.invalidateSelf()
        }
        // Without compat padding no shadow space is reserved, so all four sides get zero.
        if (!cardView.getUseCompatPadding()) {
            val zero = 0
            binding.setShadowPadding(zero, zero, zero, zero)
        } else {
            val drawable: Drawable = binding.cardBackground
            // The padding is rounded up, so a value of 3.2 becomes 4, not 3.
            val horizontalPadding =
                ceil(
                    CardDrawableAccess.calculateHorizontalPadding(
                        drawable.mPadding,
                        drawable.mRadius, cardView.getPreventCornerOverlap()
                    ).toDouble()
                ).toInt()
            val verticalPadding =
                ceil(
                    CardDrawableAccess.calculateVerticalPadding(
                        drawable.mPadding,
                        drawable.mRadius, cardView.getPreventCornerOverlap()
                    ).toDouble()
                ).toInt()
            // Left and right share the horizontal value; top and bottom share the vertical one.
            binding.setShadowPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        }
    }
}
