/*
 * One started HandlerThread supplies the looper that the operation manager and the server tracker
 * share; the event sink gets only the application.
 */
package app.modules

import android.app.Application
import android.os.HandlerThread
import app.handlers.ServerTracker
import app.operations2.OperationEventSink
import app.operations2.OperationManager
import app.operations2.Trackers

/**
 * Provides the trackers, which handle their events on a thread of their own; the object graph keeps one set for
 * the application, so the screens and the engine see the same operations.
 */
object ServiceModule {
    @JvmStatic
    fun provide(application: Application): Trackers {
        // The thread is started before its looper is read, since a thread that has not started has
        // no looper.
        val looper = HandlerThread("trackers").apply { start() }.looper
        return Trackers(OperationManager(application, looper), OperationEventSink(application), ServerTracker(looper))
    }
}
