/*
 * Holds a list of Event, each an Int id with a name, and a list of Failure, each a message with
 * its timestamp, plus created and updated instants.
 */
package stasis.client_android.lib.telemetry.analytics

import java.time.Instant

/**
 * What the app collects about its own use and sends to the server: named events and failure messages.
 */
data class AnalyticsEntry(
    val events: List<Event>,
    val failures: List<Failure>,
    val created: Instant,
    val updated: Instant,
) {
    data class Event(val id: Int, val name: String)

    data class Failure(val message: String, val timestamp: Instant)
}
