/*
 * Handler messages carry the outcome of a server check: a ServerRetryEvent marks its server
 * reachable, a RetryExhaustedEvent marks it unreachable, and anything else throws. Each outcome is
 * stamped with the current time.
 */
package app.handlers

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.MutableLiveData
import app.operations2.RetryExhaustedEvent
import app.operations2.ServerRetryEvent
import java.time.Instant

/**
 * Tracks whether each server could be reached: the connection checks post their results to
 * [handler], which keeps the latest state of every server in [state].
 */
class ServerTracker(looper: Looper) {
    data class ServerState(val reachable: Boolean, val checked: Instant)

    private var servers: Map<String, ServerState> = emptyMap()

    val state = MutableLiveData(servers)

    @JvmField
    val handler: Handler = object : Handler(looper) {
        override fun handleMessage(msg: Message) {
            val (server, reachable) = when (val event = msg.obj) {
                is ServerRetryEvent -> event.server to true
                is RetryExhaustedEvent -> event.server to false
                else -> throw IllegalArgumentException("Unexpected message encountered: [$event]")
            }
            // A new map replaces the old one rather than changing it, so maps already posted are
            // never altered; a newer result for the same server replaces its entry.
            servers = servers + (server to ServerState(reachable, Instant.now()))
            state.postValue(servers)
        }
    }
}
