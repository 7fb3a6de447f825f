/*
 * Checks TargetEntity's target path for each destination kind and its decisions to create or
 * update content. Also checks SourceEntity's decisions on whether an entity's metadata or its
 * content changed.
 */
package app.sync3

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigInteger
import java.nio.file.Path
import java.nio.file.Paths
import java.time.Instant
import java.util.UUID

class TargetEntityTest {
    private val source = Paths.get("/home/user/docs/report.txt")

    /**
     * Each call gets a new random part id, so two files built here differ in parts yet count as
     * the same content when size and checksum match.
     */
    private fun file(path: Path, size: Long, checksum: Long) = FileAttributes(
        path, null, false, Instant.EPOCH, Instant.EPOCH, "user", "users", "rw-r--r--",
        size, BigInteger.valueOf(checksum), mapOf(Paths.get("${path}__part=0") to UUID.randomUUID()), "gzip"
    )

    private fun directory(path: Path) =
        DirectoryAttributes(path, null, false, Instant.EPOCH, Instant.EPOCH, "user", "users", "rwxr-xr-x")

    @Test
    fun targetPathFollowsTheDestination() {
        val existing = file(source, 10, 1)
        val destination = Paths.get("/restore")
        // A Directory flagged true keeps the full source path under the destination, one flagged
        // false keeps only the file name, and SkipDestination leaves the source path as it is.
        assertEquals(
            Paths.get("/restore/home/user/docs/report.txt"),
            TargetEntity(source, Directory(destination, true), existing, null).targetPath
        )
        assertEquals(
            Paths.get("/restore/report.txt"),
            TargetEntity(source, Directory(destination, false), existing, null).targetPath
        )
        assertEquals(source, TargetEntity(source, SkipDestination.instance, existing, null).targetPath)
    }

    @Test
    fun contentIsRewrittenOnlyWhenSizeOrChecksumDiffer() {
        val existing = file(source, 10, 1)
        val missing = TargetEntity(source, SkipDestination.instance, existing, null)
        assertTrue(missing.needsCreate.value)

        val same = TargetEntity(source, SkipDestination.instance, existing, file(source, 10, 1))
        assertFalse(same.needsCreate.value)
        assertFalse(same.needsUpdate.value)

        // Same size, but checksum 1 against 2, so the content counts as changed.
        val changed = TargetEntity(source, SkipDestination.instance, existing, file(source, 10, 2))
        assertTrue(changed.needsUpdate.value)

        assertThrows(IllegalArgumentException::class.java) {
            // A directory where the existing entity is a file is rejected when the entity is
            // constructed.
            TargetEntity(source, SkipDestination.instance, existing, directory(source))
        }
    }

    @Test
    fun newFilesAreUploadedButNewDirectoriesOnlyRecorded() {
        val newFile = SourceEntity(source, null, file(source, 10, 1))
        assertTrue(newFile.existingChanged.value)
        assertTrue(newFile.currentChanged.value)

        // A new directory counts as changed metadata but has no content to upload.
        val newDirectory = SourceEntity(source.parent, null, directory(source.parent))
        assertTrue(newDirectory.existingChanged.value)
        assertFalse(newDirectory.currentChanged.value)

        // Only the updated time differs, so the metadata changed while the content did not.
        val touched = SourceEntity(source, file(source, 10, 1), file(source, 10, 1).copy(updated = Instant.now()))
        assertTrue(touched.existingChanged.value)
        assertFalse(touched.currentChanged.value)
    }
}
