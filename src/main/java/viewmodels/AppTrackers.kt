package viewmodels

import android.app.Application
import android.content.Context
import app.modules.ServiceModule
import app.operations2.Trackers

/** The app's trackers (ServiceModule's), one per application, made on first use. */
object AppTrackers {
    @Volatile private var instance: Pair<Context, Trackers>? = null

    @JvmStatic
    fun of(context: Context): Trackers {
        val application = context.applicationContext
        instance?.let { (owner, trackers) -> if (owner === application) return trackers }
        return synchronized(this) {
            instance?.takeIf { it.first === application }?.second
                ?: ServiceModule.provide(application as Application).also { instance = application to it }
        }
    }
}
