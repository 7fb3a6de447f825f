/*
 * Checks that WriteFileCoroutine.writeFile replaces a file's content with what a Source provides.
 * It also checks that a Source failing on read leaves both the target and the temporary folder as
 * they were. The DatasetContext it receives is built on the shared Staging and a session whose
 * last callback throws if called.
 */
package storage.file

import app.backup.Staging
import app.compression.CompressionProvider
import app.network.OAuthClient
import app.operations.DatasetContext
import app.operations2.OperationEventSink
import app.sync.state.Core
import app.sync.state.ServerSession
import app.sync.state.SyncCore
import auth.BasicCredentials
import kotlinx.coroutines.runBlocking
import okio.Buffer
import okio.Source
import okio.Timeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException
import java.nio.file.Files
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class WriteFileCoroutineTest {
    private val staging = Staging()

    /**
     * The session's last lambda throws when invoked, so any use of it during writeFile surfaces as
     * a failure.
     */
    private fun context(): DatasetContext {
        val credentials = BasicCredentials("user", "password")
        val session = ServerSession(
            SyncCore("http://127.0.0.1:1", UUID.randomUUID()) { credentials },
            Core(endpoint.HttpEndpointAddress("http://127.0.0.1:1"), { credentials }),
            OAuthClient("http://127.0.0.1:1/oauth/token", credentials),
        ) { _, _ -> throw IllegalStateException("not used") }
        return DatasetContext(session, staging, CompressionProvider(emptySet()), OperationEventSink(RuntimeEnvironment.getApplication()))
    }

    @Test
    fun recoveredContentReplacesTheTargetOnlyOnceComplete() = runBlocking {
        val context = context()
        val target = Files.createTempFile("recovered", ".txt")
        // Starting content makes the overwrite visible.
        Files.write(target, "old".toByteArray())

        WriteFileCoroutine().writeFile(context, target, Buffer().writeUtf8("recovered content"))
        assertEquals("recovered content", String(Files.readAllBytes(target)))

        // The staging names its files with digits alone; other programs' files in the shared folder are left out.
        val temporary = java.nio.file.Paths.get(System.getProperty("java.io.tmpdir"))
        // Snapshot of the digit-named regular files in the system temporary folder, compared
        // before and after the failed write to show that nothing staged is left behind.
        fun files() = Files.list(temporary).use { list -> list.filter { Files.isRegularFile(it) && it.fileName.toString().all(Char::isDigit) }.toList().toSet() }
        val before = files()
        val failing = object : Source {
            // Fails on the first read, before any byte is delivered.
            override fun read(sink: Buffer, byteCount: Long): Long = throw IOException("crate unavailable")
            override fun timeout() = Timeout.NONE
            override fun close() {}
        }
        assertThrows(IOException::class.java) {
            // runBlocking is nested because assertThrows takes a plain, non-suspending lambda.
            runBlocking { WriteFileCoroutine().writeFile(context, target, failing) }
        }
        assertEquals(before, files())
        // The failed write must leave the earlier content in place.
        assertEquals("recovered content", String(Files.readAllBytes(target)))
        // Makes Unit the value of runBlocking and so the return type of the test, since JUnit
        // needs test methods that return nothing.
        Unit
    }
}
