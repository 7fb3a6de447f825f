/*
 * StateFactory.create starts an empty state with created and updated set to one instant. with
 * returns a copy holding the new event and a new updated time. asJson turns attribute values into
 * strings and keeps nulls as null.
 */
package state

import events.EventPayload
import java.time.Instant

/** The analytics collected since the last transmission. */
data class AnalyticsState(val events: List<EventPayload>, val created: Instant, val updated: Instant) {
    fun with(event: EventPayload): AnalyticsState = copy(events = events + event, updated = Instant.now())

    /** The entry as sent to the server: instants as ISO strings, events as name and attributes. */
    fun asJson(): Map<String, Any?> = mapOf(
        "created" to created.toString(),
        "updated" to updated.toString(),
        "events" to events.map { mapOf("name" to it.name, "attributes" to it.attributes.mapValues { (_, v) -> v?.toString() }) },
    )
}

object StateFactory {
    @JvmStatic
    fun create(): AnalyticsState = Instant.now().let { AnalyticsState(emptyList(), it, it) }
}
