/*
 * Recovery events and their sink. runRecovery publishes the events, and OperationEventSink turns
 * each into a new RecoveryProgress for its operation, posts the whole map to its LiveData and
 * writes it to a StateStore. The map is loaded from the store when the sink is created. publish is
 * synchronized, so concurrent events are applied one at a time in the order they take the lock.
 */
package app.operations2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.state.RecoveryEntityProgress
import app.state.RecoveryProgress
import app.store.StateStore
import codec.state.StateCodec
import java.io.File
import java.nio.file.Path
import java.time.Instant
import java.util.UUID

/**
 * What happens to a recovery operation; OperationEventSink folds each event into the
 * operation's state.
 */
abstract class Operation {
    abstract fun getOperation(): UUID
}

data class OperationStartedEvent(@JvmField val operation: UUID) : Operation() {
    override fun getOperation(): UUID = operation
}

/** Recovering the entity failed with [cause], which ended the operation. */
data class EntityFailedEvent(
    @JvmField val operation: UUID,
    @JvmField val entity: Path,
    @JvmField val cause: Throwable
) : Operation() {
    override fun getOperation(): UUID = operation
}

data class OperationFailedEvent(@JvmField val operation: UUID, @JvmField val reason: Throwable) : Operation() {
    override fun getOperation(): UUID = operation
}

/**
 * Keeps the states of the recovery operations (by operation id), publishes them in [state] and
 * stores them in the app's files (state/recoveries), from where they are loaded again.
 */
class OperationEventSink(context: Context) {
    private val store = StateStore(File(context.filesDir, "state/recoveries").toPath(), StateCodec.current)

    @Suppress("UNCHECKED_CAST")
    private var sessions: Map<UUID, RecoveryProgress> =
        try {
            // Any Exception while restoring, such as an unreadable file, gives an empty map.
            store.restore() as Map<UUID, RecoveryProgress>
        } catch (e: Exception) {
            emptyMap()
        }

    /**
     * Starts with the map loaded at construction, and each publish then posts a new map.
     */
    val state = MutableLiveData(sessions)

    @Synchronized
    fun publish(event: Operation) {
        val operation = event.getOperation()
        val current = sessions[operation]
        // The order of the cases matters: a start always creates a fresh state, replacing any
        // earlier state for the same id, and every other event needs an existing state.
        val updated = when {
            event is OperationStartedEvent ->
                RecoveryProgress(Instant.now(), RecoveryEntityProgress(emptyList(), emptyMap(), emptyMap(), emptyMap(), emptyList(), emptyMap()), emptyList(), null)

            // An event for an unknown operation throws IllegalArgumentException before anything is
            // posted or stored.
            current == null ->
                throw IllegalArgumentException("Expected existing state for operation [$operation] but none was found")

            event is EntityFailedEvent -> current.entities.let { entities ->
                val failure = "${event.cause.javaClass.simpleName} - ${event.cause.message}"
                RecoveryProgress(
                    current.started,
                    RecoveryEntityProgress(
                        entities.discovered, entities.targets, entities.pendingTargets - event.entity,
                        entities.processedTargets, entities.unmatched, entities.failures + (event.entity to failure)
                    ),
                    current.failures,
                    Instant.now()
                )
            }

            // Operation failures are appended to the operation's own list, not keyed by entity.
            event is OperationFailedEvent -> RecoveryProgress(
                current.started, current.entities,
                current.failures + "${event.reason.javaClass.simpleName} - ${event.reason.message}",
                Instant.now()
            )

            else -> RecoveryProgress(current.started, current.entities, current.failures, Instant.now())
        }
        // A new map replaces the old one, so a map that was already posted is never changed in
        // place.
        sessions = sessions + (operation to updated)
        state.postValue(sessions)
        // The state is posted before it is persisted, so observers may see it even if writing the
        // file throws; the write runs on the calling thread while the lock is held.
        store.persist(sessions)
    }
}
