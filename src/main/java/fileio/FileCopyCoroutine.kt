/*
 * Copies a source stream into a series of staging temp files, opening each through
 * request.openSink with keys from request.sinkFactory, and returns keys.file paired with the
 * staging path for each part in order. A new part starts whenever the running count for the
 * current part would pass request.limit, so no part receives more than the limit. Closing the
 * current sink, the tracker tick and closing the source happen in finally, so they run on success
 * and on failure; on failure the staged files are discarded before the error is rethrown.
 */
package fileio

import java.nio.file.Path
import okio.Buffer
import okio.buffer
import okio.sink

class FileCopyCoroutine(private val request: CopyRequest) {

    suspend operator fun invoke(): List<Pair<Path, Path>> {
        val staging = request.providers.staging
        val tracker = request.tracker
        val source = request.source
        val maxBytes = request.limit
        val results = mutableListOf<Pair<Path, Path>>()

        // Part 0 is opened before any read, so even an empty source yields one entry in the
        // result.
        var keys = request.sinkFactory(0)
        var stagingFile = staging.createTempFile()
        results += keys.file to stagingFile
        var out = request.openSink(stagingFile.sink(), request.providers, keys).buffer()

        val buf = Buffer()
        var copied = 0L

        try {
            try {
                while (!source.exhausted()) {
                    // The chunk is capped at the limit so one read never overfills a part, e.g. a
                    // limit of 5000 reads at most 5000 bytes and a limit of 100000 reads at most
                    // 8192.
                    val read = source.read(buf, minOf(maxBytes, 8192L))
                    if (read <= 0) continue

                    copied += read
                    // Start a new part once the current one would exceed the limit.
                    if (copied > maxBytes) {
                        out.flush()
                        out.flush()
                        out.close()
                        tracker.tick()

                        // The index equals the number of parts so far, so parts are numbered 0, 1,
                        // 2 in order.
                        val index = results.size
                        keys = request.sinkFactory(index)
                        stagingFile = staging.createTempFile()
                        results += keys.file to stagingFile
                        out = request.openSink(stagingFile.sink(), request.providers, keys).buffer()
                        // The count restarts with the chunk that goes into the new part, e.g.
                        // limit 10000: 8192 then 8192 gives 16384 > 10000, so the second chunk
                        // opens part 1 with a count of 8192.
                        copied = read
                    }

                    out.write(buf, read)
                }
            } catch (oops: Throwable) {
                // On failure, process every staged part before rethrowing.
                for ((_, f) in results) {
                    staging.discard(f)
                }
                throw oops
            }
        } finally {
            // The tracker ticks once for each part it closes, including this last one.
            out.flush()
            out.close()
            tracker.tick()
            source.close()
        }

        return results
    }
}
