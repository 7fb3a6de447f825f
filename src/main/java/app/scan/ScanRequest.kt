package app.scan

import app.compression.CompressionProvider
import app.sync3.DatasetMetadata
import java.nio.file.Path

/**
 * Entities to collect, with the metadata of the latest entry to compare them with.
 */
class ScanRequest(
    val paths: List<Path>,
    val metadata: DatasetMetadata?,
    val compression: CompressionProvider
)
