/*
 * Looks up the Trackers object in the application's object graph for a given context.
 */
package viewmodels

import android.content.Context
import app.operations2.Trackers
import stasis.client_android.StasisClientApplication

/** The app's trackers: the object graph's (one set for the application). */
object AppTrackers {
    @JvmStatic
    fun of(context: Context): Trackers = StasisClientApplication.graph(context).trackers.get() as Trackers
}
