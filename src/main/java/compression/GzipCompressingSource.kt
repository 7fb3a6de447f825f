/*
 * Compresses the upstream lazily: each read pulls chunks of up to 8192 bytes through a gzip sink
 * into a buffer until the buffer holds output, then hands out up to byteCount bytes from it.
 */
package compression

import okio.Buffer
import okio.BufferedSource
import okio.GzipSink
import okio.Source
import okio.Timeout

/**
 * Reads the upstream source and yields its gzip-compressed form.
 */
class GzipCompressingSource(private val upstream: BufferedSource) : Source {
    private val compressed = Buffer()
    private val gzip = GzipSink(compressed)
    private var finished = false

    override fun read(sink: Buffer, byteCount: Long): Long {
        while (compressed.size == 0L && !finished) {
            val chunk = Buffer()
            if (upstream.read(chunk, 8192L) == -1L) {
                // At the upstream's end, closing the gzip sink writes its trailer into the buffer.
                gzip.close()
                finished = true
            } else {
                gzip.write(chunk, chunk.size)
                gzip.flush()
            }
        }
        // Gives -1 only after the trailer has also been drained.
        return if (compressed.size == 0L) -1L else compressed.read(sink, minOf(byteCount, compressed.size))
    }

    override fun timeout(): Timeout = upstream.timeout()

    override fun close() {
        upstream.close()
    }
}
