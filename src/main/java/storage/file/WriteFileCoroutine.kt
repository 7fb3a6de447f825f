/*
 * Writes a source to a temp file taken from the dataset context, then moves it over outFile, so
 * outFile changes only through the move and never holds a partial write. On any failure the temp
 * file is discarded and the error is rethrown.
 */
package storage.file

import app.operations.DatasetContext
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardCopyOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.Source
import okio.buffer
import okio.sink

class WriteFileCoroutine {
    suspend internal fun writeFile(state: DatasetContext, outFile: Path, data: Source) {
        val temp = state.getTempFiles().createTempFile()

        try {
            // Write the file
            val buffered = temp.sink().buffer()

            // use closes the sink, flushing its buffered bytes, before the move reads the temp
            // file.
            buffered.use {
                it.writeAll(data)
            }

            withContext(Dispatchers.IO) {
                // REPLACE_EXISTING lets an existing outFile be overwritten instead of failing the
                // move.
                Files.move(temp, outFile, StandardCopyOption.REPLACE_EXISTING)
            }
        } catch (e: Throwable) {
            // The partly written file is dropped before the failure is passed on
            state.getTempFiles().discard(temp)
            throw e
        }
    }
}
