/*
 * Trackers bundles the three trackers for injection, while TrackerRegistry gives screens only the
 * state object each tracker publishes.
 */
package app.operations2

import app.handlers.ServerTracker

/**
 * The trackers of the app: of backups ([operationManager]), of recoveries ([eventSink]) and of
 * the server connections ([serverTracker]).
 */
class Trackers(
    @JvmField val operationManager: OperationManager,
    @JvmField val eventSink: OperationEventSink,
    @JvmField val serverTracker: ServerTracker
)

/**
 * What the screens read of the trackers: the states each one publishes.
 */
class TrackerRegistry(operationManager: OperationManager, eventSink: OperationEventSink, serverTracker: ServerTracker) {
    /**
     * Each field is read once when the registry is built and keeps that same object, so screens
     * observe state without holding the trackers.
     */
    @JvmField
    val backups = operationManager.stateLiveData

    @JvmField
    val recoveries = eventSink.state

    @JvmField
    val servers = serverTracker.state
}
