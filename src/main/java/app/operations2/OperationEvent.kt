/*
 * Backup operation events, each returning its operation id through getOperation so that state can
 * be keyed by it, together with the handler's control messages and the retry notices. All are
 * immutable data classes whose @JvmField fields Java reads as plain fields. ControlMessage is a
 * separate sealed type from OperationEvent, so a receiver can tell commands from events by type
 * alone.
 */
package app.operations2

import app.cache.Either
import app.sync3.EntityAttributes
import app.sync3.SourceEntity
import java.nio.file.Path
import java.util.UUID

/**
 * What happens to a backup operation; OperationHandler folds each event into the operation's
 * state.
 */
sealed class OperationEvent {
    /**
     * Every subclass returns its own operation field, so callers can group events by operation
     * without knowing their type.
     */
    abstract fun getOperation(): UUID
}

/** The operation of [reference] (its dataset definition) has started. */
data class OperationStarted(@JvmField val operation: UUID, @JvmField val reference: UUID) : OperationEvent() {
    override fun getOperation(): UUID = operation
}

/**
 * As data classes, two events with the same operation and the same path are equal.
 */
data class EntityEnqueued(@JvmField val operation: UUID, @JvmField val entity: Path) : OperationEvent() {
    override fun getOperation(): UUID = operation
}

/** The rules that failed to match, as messages. */
data class EntitiesListed(@JvmField val operation: UUID, @JvmField val entities: List<String>) : OperationEvent() {
    override fun getOperation(): UUID = operation
}

/** The entity is unchanged since the latest entry. */
data class EntitySkipped(@JvmField val operation: UUID, @JvmField val entity: Path) : OperationEvent() {
    override fun getOperation(): UUID = operation
}

data class EntityCollected(@JvmField val operation: UUID, @JvmField val entity: Path) : OperationEvent() {
    override fun getOperation(): UUID = operation
}

/** The entity changed since the latest entry. */
data class SourceDiscovered(@JvmField val operation: UUID, @JvmField val source: SourceEntity) : OperationEvent() {
    override fun getOperation(): UUID = operation
}

/** The entity's content goes up in [expected] parts. */
data class EntityPending(@JvmField val operation: UUID, @JvmField val entity: Path, @JvmField val expected: Int) : OperationEvent() {
    override fun getOperation(): UUID = operation
}

/** One more part of the entity went up. */
data class EntityProgressed(@JvmField val operation: UUID, @JvmField val entity: Path) : OperationEvent() {
    override fun getOperation(): UUID = operation
}

/** Done: Left holds the metadata of uploaded content, Right the metadata of unchanged content. */
data class EntityProcessed(@JvmField val operation: UUID, @JvmField val entity: Path, @JvmField val metadata: Either<EntityAttributes, EntityAttributes>) : OperationEvent() {
    override fun getOperation(): UUID = operation
}

data class EntityFailed(@JvmField val operation: UUID, @JvmField val entity: Path, @JvmField val reason: Throwable) : OperationEvent() {
    override fun getOperation(): UUID = operation
}

data class OperationFailed(@JvmField val operation: UUID, @JvmField val reason: Throwable) : OperationEvent() {
    override fun getOperation(): UUID = operation
}

/** The metadata of all entities is collected. */
data class PreparationCompleted(@JvmField val operation: UUID) : OperationEvent() {
    override fun getOperation(): UUID = operation
}

/** The entry and its metadata are pushed. */
data class TransferCompleted(@JvmField val operation: UUID) : OperationEvent() {
    override fun getOperation(): UUID = operation
}

data class OperationFinished(@JvmField val operation: UUID) : OperationEvent() {
    override fun getOperation(): UUID = operation
}

/** Messages of OperationHandler itself. */
sealed class ControlMessage

/**
 * An object, so LoadStates is one instance, compared by identity.
 */
object LoadStates : ControlMessage()

/**
 * Also a single instance; sending it more than once sends the same object.
 */
object FlushStates : ControlMessage()

/**
 * Carries only the id of the operation whose state is to be removed.
 */
data class RemoveState(@JvmField val operation: UUID) : ControlMessage()

/** The [server] answered. */
data class ServerRetryEvent(@JvmField val server: String)

/** The [server] could not be reached. */
data class RetryExhaustedEvent(@JvmField val server: String)
