package events

/** One analytics event: its name and attributes. */
data class EventPayload(val name: String?, val attributes: Map<String, Any?>)
