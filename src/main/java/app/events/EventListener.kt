/*
 * Unlike the payload of Event, the payload handed to onEvent is never null.
 */
package app.events

import java.io.Serializable

/**
 * Told about each event with its type and payload.
 */
interface EventListener {
    fun onEvent(eventType: Int, serializable: Serializable)
}
