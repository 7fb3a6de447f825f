package app.modules

import android.app.Application
import android.content.Context
import android.os.HandlerThread
import app.handlers.HandlerHolder
import app.operations2.OperationEventSink
import app.operations2.OperationManager
import app.operations2.Trackers

/**
 * Provides the trackers, which handle their events on a thread of their own: one set for the application, so
 * the object graph, the screens and the engine see the same operations.
 */
object ServiceModule {
    @Volatile private var instance: Pair<Context, Trackers>? = null

    @JvmStatic
    fun provide(application: Application): Trackers {
        instance?.let { (owner, trackers) -> if (owner === application) return trackers }
        return synchronized(this) {
            instance?.takeIf { it.first === application }?.second ?: run {
                val looper = HandlerThread("trackers").apply { start() }.looper
                Trackers(OperationManager(application, looper), OperationEventSink(application), HandlerHolder(looper))
                    .also { instance = application to it }
            }
        }
    }
}
