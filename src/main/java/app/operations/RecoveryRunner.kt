/*
 * Drives one recovery through its planner: prepare, resolve and build run in that order, and
 * collecting the flow is what actually recovers the entities. The sink gets OperationStartedEvent
 * first and an outcome event after it.
 */
package app.operations

import app.operations2.OperationCompleted
import app.operations2.EntityFailedEvent
import app.operations2.OperationEventSink
import app.operations2.OperationFailedEvent
import app.operations2.OperationStartedEvent
import flows.FlowCollectors
import stasis.client_android.lib.ops.exceptions.EntityProcessingFailure

/**
 * Publishes a start event, then an outcome event; any failure is rethrown after it is published.
 */
suspend fun OperationContext.runRecovery() {
  val eventSink = (dataset.eventSink as OperationEventSink)
  val operation = operation

  try {
    eventSink.publish(OperationStartedEvent(operation))
    planner.build(
      operation,
      planner.resolve(operation, planner.prepare(operation)),
    ).collect(
      FlowCollectors.DEFAULT,
    )

    eventSink.publish(OperationCompleted(operation))
  } catch (e: EntityProcessingFailure) {
    eventSink.publish(EntityFailedEvent(operation, e.entity, e.cause))
    throw e
  } catch (e: Throwable) {
    eventSink.publish(OperationFailedEvent(operation, e))
    throw e
  }
}
