/*
 * Each call re-reads the wrapped metadata, so the name returned is the one held at call time.
 */
package app.callbacks

import app.sync3.EntityAttributes
import app.sync3.FileAttributes

/**
 * The compression that the given metadata names ("none" for entities without content).
 */
class CompressionCallback(private val metadata: EntityAttributes) : () -> String {
    override fun invoke(): String = (metadata as? FileAttributes)?.compression ?: "none"
}
