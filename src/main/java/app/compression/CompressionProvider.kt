/*
 * Maps compression names to the two Compression variants. forMetadata reads the name from file
 * metadata, forName resolves it, and each variant wraps or unwraps an okio source.
 */
package app.compression

import app.sync3.EntityAttributes
import app.sync3.FileAttributes
import okio.BufferedSource
import okio.GzipSource
import okio.Source

/**
 * Chooses the compression of file content: files with an excluded extension (already compressed
 * formats) are stored as they are ("none"), all others with "gzip".
 */
class CompressionProvider(@JvmField val excludedExtensions: Set<String>) {
    /**
     * Non-file metadata falls back to None's name, so only file attributes can select Gzip.
     */
    fun forMetadata(metadata: EntityAttributes): Compression =
        forName((metadata as? FileAttributes)?.compression ?: Compression.None.name)

    /**
     * Matching is exact and case-sensitive: "gzip" and "none" resolve, while "GZIP" throws
     * IllegalArgumentException.
     */
    fun forName(name: String): Compression = when (name) {
        Compression.Gzip.name -> Compression.Gzip
        Compression.None.name -> Compression.None
        else -> throw IllegalArgumentException("Unsupported compression [$name]")
    }
}

sealed class Compression(val name: String) {
    /** The compressed form of the source. */
    abstract fun wrap(source: BufferedSource): Source

    /** The original form of a source compressed by [wrap]. */
    abstract fun unwrap(source: BufferedSource): Source

    object Gzip : Compression("gzip") {
        override fun wrap(source: BufferedSource): Source = compression.GzipCompressingSource(source)
        override fun unwrap(source: BufferedSource): Source = GzipSource(source)
    }

    object None : Compression("none") {
        /**
         * None hands back the same source, so bytes pass through unchanged both ways.
         */
        override fun wrap(source: BufferedSource): Source = source
        override fun unwrap(source: BufferedSource): Source = source
    }
}
