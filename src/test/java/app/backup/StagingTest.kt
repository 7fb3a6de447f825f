/*
 * Tests Staging's file lifecycle: a new temp file is readable and writable by its owner only,
 * moving it over an existing target replaces the target's content and removes the source, and
 * discarding removes a file.
 */
package app.backup

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.nio.file.Files
import java.nio.file.attribute.PosixFilePermissions

class StagingTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun stagedFilesArePrivateAndMovedOrDiscarded() = runBlocking {
        val staging = Staging()
        val staged = staging.createTempFile()
        // getPosixFilePermissions needs a POSIX file system and throws
        // UnsupportedOperationException on any other.
        assertEquals("rw-------", PosixFilePermissions.toString(Files.getPosixFilePermissions(staged)))

        Files.write(staged, "new".toByteArray())
        val target = folder.newFile("target").toPath()
        Files.write(target, "old".toByteArray())
        staging.move(staged, target)
        assertEquals("new", String(Files.readAllBytes(target)))
        assertFalse(Files.exists(staged))

        staging.discard(target)
        // The second discard hits a path that is already gone and must not throw.
        staging.discard(target)
        assertFalse(Files.exists(target))
    }
}
