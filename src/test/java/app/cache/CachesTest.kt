/*
 * Tests DiskCache and RetryExecutor with local doubles. TextCodec stores strings as raw bytes and
 * decodes any entry that begins with "!" as a Failure. FlakyClient throws IOException until it has
 * made more than failures attempts. getOrLoad passes a one-argument suspending loader to the
 * store's save, so the cache test can count how often the value is loaded.
 */
package app.cache

import app.retry.RetryClient
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.IOException
import java.nio.file.Files
import java.util.UUID

class CachesTest {
    @get:Rule
    val folder = TemporaryFolder()

    private object TextCodec : ResultCodec {
        override fun encode(value: Any?): ByteArray = (value as String).toByteArray()
        override fun decode(bytes: ByteArray): Result<*> =
            String(bytes).let { if (it.startsWith("!")) Failure<String>(IOException("corrupt")) else Success(it) }
        override fun parseId(id: String): UUID = UUID.fromString(id)
        override fun encodeKey(value: Any?): String = value.toString()
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun SuspendingStore.getOrLoad(key: UUID, loader: suspend (Any?) -> Any?): Any? =
        save(key, loader as (Any?, Any?) -> Any?)

    @Test
    fun diskCacheLoadsOnceKeepsTheValueAndDropsCorruptEntries() = runBlocking {
        val cache = DiskCache(folder.root.toPath().resolve("entries"), TextCodec)
        val key = UUID.randomUUID()
        var loads = 0
        val loader: suspend (Any?) -> Any? = { yield(); loads++; "value of $it" }

        // The first call misses, runs the loader and writes the entry; the second call is served
        // from the cache, so loads stays at 1.
        assertEquals("value of $key", cache.getOrLoad(key, loader))
        assertEquals("value of $key", cache.getOrLoad(key, loader))
        assertEquals(1, loads)
        assertEquals(mapOf(key to "value of $key"), cache.load())

        // Overwriting the entry with text that begins with "!" makes TextCodec return a Failure;
        // load then leaves the key out of its map and deletes the file.
        Files.write(cache.entryPath(key), "!broken".toByteArray())
        assertEquals(emptyMap<UUID, String>(), cache.load())
        assertFalse(Files.exists(cache.entryPath(key)))
    }

    private class FlakyClient(private val failures: Int) : RetryClient {
        var attempts = 0
        override suspend fun attempt(): Any {
            attempts++
            if (attempts <= failures) throw IOException("attempt $attempts failed")
            return "done"
        }
    }

    private fun RetryExecutor.run(client: RetryClient): Any? = runBlocking { retryWithBackoff(client, null) }

    @Test
    fun retriesUntilTheCallSucceedsAndGivesUpAfterTheLimit() {
        val executor = RetryExecutor(RetryConfig(1, 4))
        val recovering = FlakyClient(failures = 3)
        // With three failures the client succeeds on its fourth attempt, which the retry limit
        // still allows.
        assertEquals("done", executor.run(recovering))
        assertEquals(4, recovering.attempts)

        val failing = FlakyClient(failures = 100)
        val error = assertThrows(IOException::class.java) { executor.run(failing) }
        // A client that never recovers is tried maxRetries + 1 times, the first call plus each
        // retry, and then one of its IOExceptions reaches the caller.
        assertEquals(RetryExecutor.maxRetries + 1, failing.attempts)
        assertTrue(error.message!!.startsWith("attempt"))
    }
}
