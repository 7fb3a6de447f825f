/*
 * Exercises OperationManager, which applies posted events to a map of BackupState per operation on
 * the main looper, and OperationEventSink for recovery events. The first test folds a full
 * backup's events into one state. It then lets a delayed flush run and requires a new manager on
 * the same context to restore that state. The second requires a sink's published state to be
 * readable from a new sink at once, and the third expects an event for an operation that never
 * started to throw when the looper handles it.
 */
package app.operations2

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.cache.Left
import app.cache.Right
import app.state.BackupState
import app.state.ProcessedSource
import app.sync3.FileAttributes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.math.BigInteger
import java.nio.file.Paths
import java.time.Duration
import java.time.Instant
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class OperationStatesTest {
    private val looper = Looper.getMainLooper()

    @Suppress("UNCHECKED_CAST")
    private fun OperationManager.states(): Map<UUID, BackupState> {
        shadowOf(looper).idle()
        return state.value as Map<UUID, BackupState>
    }

    /**
     * Each call creates a new random part id, so two calls for one name are not equal; the test
     * keeps one instance per file.
     */
    private fun file(name: String) = FileAttributes(
        Paths.get("/data/$name"), null, false, Instant.ofEpochMilli(1000), Instant.ofEpochMilli(2000),
        "user", "users", "rw-------", 5, BigInteger.TEN, mapOf(Paths.get("/data/${name}__part=0") to UUID.randomUUID()), "gzip"
    )

    @Test
    fun eventsAreFoldedIntoTheStateThatASavedStoreBringsBack() {
        val context = RuntimeEnvironment.getApplication()
        val manager = OperationManager(context, looper)
        val operation = UUID.randomUUID()
        val definition = UUID.randomUUID()
        val uploaded = file("a.txt")
        val unchanged = file("b.txt")
        val broken = Paths.get("/data/c.txt")

        manager.post(OperationStarted(operation, definition))
        manager.enqueueEntity(operation, uploaded.path)
        manager.enqueueEntity(operation, unchanged.path)
        manager.post(EntitiesListed(operation, listOf("Rule [+ /data *.log] failed with [Rule matched no files]")))
        // Two expected parts and two progress events yield ProcessedSource(2, 2, ...); the
        // unchanged file expects zero parts and gets none, and both leave pending empty once
        // processed.
        manager.post(EntityPending(operation, uploaded.path, 2))
        manager.post(EntityProgressed(operation, uploaded.path))
        manager.post(EntityProgressed(operation, uploaded.path))
        manager.post(EntityProcessed(operation, uploaded.path, Left(uploaded)))
        manager.post(EntityPending(operation, unchanged.path, 0))
        manager.post(EntityProcessed(operation, unchanged.path, Right(unchanged)))
        // This path was never enqueued, yet the failure is recorded as the exception's simple
        // class name, a dash and its message.
        manager.post(EntityFailed(operation, broken, IOException("upload refused")))
        manager.post(PreparationCompleted(operation))

        val state = manager.states().getValue(operation)
        val listing = state.entities
        // The state's id is the definition; the operation id is only the map key.
        assertEquals(definition, state.id)
        assertEquals(setOf(uploaded.path, unchanged.path), listing.enqueued)
        assertEquals(ProcessedSource(2, 2, Left<Any, Any>(uploaded)), listing.processed[uploaded.path])
        assertEquals(ProcessedSource(0, 0, Right<Any, Any>(unchanged)), listing.processed[unchanged.path])
        assertEquals(emptyMap<Any, Any>(), listing.pending)
        assertEquals(mapOf(broken to "IOException - upload refused"), listing.failed)
        assertEquals(1, listing.unmatched.size)
        assertNotNull(state.metadataCollected)
        assertNull(state.completed)

        // The delayed flush writes the states; a new manager starts from them.
        shadowOf(looper).idleFor(Duration.ofSeconds(31))
        // Times are compared in milliseconds, so the stored form need keep no finer precision.
        val restored = OperationManager(context, looper).states().getValue(operation)
        assertEquals(listing, restored.entities)
        assertEquals(definition, restored.id)
        assertEquals(state.started.toEpochMilli(), restored.started.toEpochMilli())
        assertEquals(state.metadataCollected.toEpochMilli(), restored.metadataCollected.toEpochMilli())
    }

    @Test
    fun recoveryStatesAreKeptAcrossRestarts() {
        val context = RuntimeEnvironment.getApplication()
        val sink = OperationEventSink(context)
        val operation = UUID.randomUUID()
        val entity = Paths.get("/data/a.txt")

        sink.publish(OperationStartedEvent(operation))
        sink.publish(EntityFailedEvent(operation, entity, IOException("crate missing")))

        // No looper is idled here, so the test requires publish to have stored the state before it
        // returns; a failure alone leaves completed set.
        val restored = OperationEventSink(context).state.value!!.getValue(operation)
        assertEquals(mapOf(entity to "IOException - crate missing"), restored.entities.failures)
        assertNotNull(restored.completed)
    }

    @Test
    fun eventsOfAnOperationThatNeverStartedAreRejected() {
        val context = RuntimeEnvironment.getApplication()
        val manager = OperationManager(context, looper)
        manager.post(EntityEnqueued(UUID.randomUUID(), Paths.get("/data/a.txt")))
        try {
            shadowOf(looper).idle()
            // An AssertionError is not an IllegalArgumentException, so it passes through the catch
            // and fails the test.
            throw AssertionError("Expected the event to be rejected")
        } catch (e: IllegalArgumentException) {
            assert(e.message!!.startsWith("Expected existing state for operation"))
        }
    }
}
