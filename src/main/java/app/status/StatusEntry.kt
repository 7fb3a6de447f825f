/*
 * Gives each entry of the active-operations list a timestamp to show.
 */
package app.status

import java.time.Instant

/**
 * An entry of the toolbar's active-operations list: what is running and since when (the progress of an
 * unfinished operation).
 */
interface StatusEntry {
    val timestamp: Instant
}
