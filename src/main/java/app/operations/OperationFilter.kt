/*
 * A fun interface, so a lambda taking a path and its FileEntry can serve as one; returning true
 * selects the file.
 */
package app.operations

import app.sync3.FileEntry
import java.nio.file.Path

/**
 * Picks the files of a dataset entry that an operation works on, by path and by where their metadata is kept.
 */
fun interface OperationFilter {
    fun matches(path: Path, entry: FileEntry): Boolean
}
