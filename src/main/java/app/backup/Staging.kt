/*
 * Runs each file operation on Dispatchers.IO through withContext, so callers suspend rather than
 * block while the work runs. Each call builds a fresh task object from app.files and casts it to
 * the suspending block type that withContext takes. createTempFile returns whatever path its task
 * produces.
 */
package app.backup

import app.files.FileDeleter
import app.files.FileMover
import app.files.TempFileCreator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.nio.file.Path
import java.nio.file.attribute.FileAttribute
import java.nio.file.attribute.PosixFilePermissions

/**
 * Staging of files: temporary files (readable and writable by the owner only) are created,
 * moved to their place or discarded, each on the IO dispatcher.
 */
class Staging(
    @JvmField val attribute: FileAttribute<*> = PosixFilePermissions.asFileAttribute(PosixFilePermissions.fromString("rw-------"))
) {
    /** Creates a new temporary file. */
    suspend fun createTempFile(): Path =
        withContext(Dispatchers.IO, TempFileCreator(this, null) as suspend CoroutineScope.() -> Path)

    /** Discards a temporary file. */
    suspend fun discard(path: Path) {
        // Suspends until the delete task finishes; an exception thrown by the task reaches the
        // caller through withContext.
        withContext(Dispatchers.IO, FileDeleter(path, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Moves a temporary file to its target, replacing what is there. */
    suspend fun move(source: Path, target: Path) {
        // The mover receives source first and target second; swapping the arguments would move the
        // file the other way.
        withContext(Dispatchers.IO, FileMover(source, target, null) as suspend CoroutineScope.() -> Unit)
    }
}
