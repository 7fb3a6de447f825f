/*
 * Round-trips DatasetMetadata through InternalUtils.encodeCrate and decodeCrate, and requires the
 * decoded value to equal what was encoded. A second test pushes directory attributes read from
 * disk through the crate. It then checks that differsFrom sees no change against a fresh read, so
 * timestamps must survive with whatever precision the file system keeps. A third test feeds bytes
 * that are not a crate and expects a Failure rather than a thrown exception.
 */
package app.metadata.codec

import app.cache.Failure
import app.cache.Success
import app.sync3.DirectoryAttributes
import app.sync3.DatasetMetadata
import app.sync3.Filesystem
import app.sync3.LocalFileEntry
import app.sync3.PendingFileEntry
import app.sync3.FileAttributes
import app.sync3.StoredFileEntry
import app.metadata.readFileSnapshot
import java.nio.file.Files
import java.nio.file.attribute.FileTime
import okio.ByteString.Companion.encodeUtf8
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigInteger
import java.nio.file.Paths
import java.time.Instant
import java.util.UUID

/** The metadata of a dataset entry as the backup pushes it in a crate and the recovery pulls it back. */
class DatasetMetadataCrateTest {
    private val file = Paths.get("/data/docs/a.txt").toAbsolutePath()
    private val dir = Paths.get("/data/docs").toAbsolutePath()
    private val old = Paths.get("/data/old.txt").toAbsolutePath()

    @Test
    fun metadataOfChangedFilesAndTheFilesystemSurvivesTheCrate() {
        val content = FileAttributes(
            file, null, false, Instant.ofEpochSecond(10), Instant.ofEpochSecond(20), "user", "users", "rw-r--r--",
            42L, BigInteger.valueOf(4242), mapOf(Paths.get("${file}__part=0") to UUID.randomUUID()), "gzip"
        )
        val directory = DirectoryAttributes(dir, null, true, Instant.ofEpochSecond(1), Instant.ofEpochSecond(2), "user", "users", "rwxr-xr-x")
        val stored = UUID.randomUUID()
        // The filesystem lists one entry of each kind, and old appears only here, with no changed
        // metadata, so the encoding must keep filesystem entries that have no attributes of their
        // own.
        val metadata = DatasetMetadata(
            mapOf(file to content),
            mapOf(dir to directory),
            Filesystem(mapOf(file to LocalFileEntry, dir to PendingFileEntry, old to StoredFileEntry(stored)))
        )

        val decoded = InternalUtils.decodeCrate(InternalUtils.encodeCrate(metadata))

        // The cast throws if decoding returned a Failure, which fails the test before the
        // comparison runs.
        assertEquals(metadata, (decoded as Success).value)
    }

    @Test
    fun anEntityTheLastBackupPushedIsUnchangedWhenSeenAgain() {
        val folder = Files.createTempDirectory("crate")
        // The nanosecond part makes the check depend on sub-second precision; seen() reads the
        // time back from disk, so both sides carry only what the file system stored.
        Files.setLastModifiedTime(folder, FileTime.from(Instant.ofEpochSecond(1_000_000, 123_456_789)))
        fun seen() = readFileSnapshot(folder).run {
            DirectoryAttributes(path, linkTarget, isHidden, creationTime, lastModifiedTime, owner, group, permissions)
        }
        val pushed = DatasetMetadata(emptyMap(), mapOf(folder to seen()), Filesystem(mapOf(folder to PendingFileEntry)))

        val pulled = (InternalUtils.decodeCrate(InternalUtils.encodeCrate(pushed)) as Success).value.metadataChanged.getValue(folder)

        // This runs before the delete because seen() reads the folder again; the assertion waits
        // so the temporary folder is removed first.
        val changed = pulled.differsFrom(seen())
        Files.delete(folder)
        assertFalse(changed)
    }

    @Test
    fun aCrateThatIsNotGzippedMetadataIsAFailure() {
        assertTrue(InternalUtils.decodeCrate("not a crate".encodeUtf8()) is Failure)
    }
}
