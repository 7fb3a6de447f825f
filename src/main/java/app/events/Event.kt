package app.events

import java.io.Serializable

/**
 * An event posted on the app's event bus under a key: its type and what it carries.
 */
class Event(val type: Int, val payload: Serializable?)
