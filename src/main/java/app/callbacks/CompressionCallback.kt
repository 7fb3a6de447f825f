package app.callbacks

import app.sync3.FileTimestamps
import app.sync3.SizedMetadata

/**
 * The compression that the given metadata names ("none" for entities without content).
 */
class CompressionCallback(private val metadata: FileTimestamps) : () -> String {
    override fun invoke(): String = (metadata as? SizedMetadata)?.compression ?: "none"
}
