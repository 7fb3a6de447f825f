package app.operations2

import app.handlers.HandlerHolder

/**
 * The trackers of the app: of backups ([operationManager]), of recoveries ([eventSink]) and of
 * the server connections ([handlerHolder]).
 */
class Trackers(
    @JvmField val operationManager: OperationManager,
    @JvmField val eventSink: OperationEventSink,
    @JvmField val handlerHolder: HandlerHolder
)

/**
 * What the screens read of the trackers: the states each one publishes.
 */
class TrackerRegistry(operationManager: OperationManager, eventSink: OperationEventSink, handlerHolder: HandlerHolder) {
    @JvmField
    val backups = operationManager.stateLiveData

    @JvmField
    val recoveries = eventSink.state

    @JvmField
    val servers = handlerHolder.state
}
