/*
 * Single-method callback that the mailbox calls with each due batch.
 */
package events

import state.AnalyticsState

/** Receives the collected analytics when they are due; a failure keeps them for the next try. */
fun interface EventHandler {
    fun handle(state: AnalyticsState)
}
