package fileio

import app.sync.UploadWatcher
import backup.Providers
import crypto.FileKeys
import okio.BufferedSource
import okio.Sink

/**
 * What FileCopyCoroutine splits: the [source], in parts of at most [limit] bytes, each written
 * through [openSink] with the keys that [sinkFactory] gives for the part's index.
 */
class CopyRequest(
    val providers: Providers,
    val tracker: UploadWatcher,
    val source: BufferedSource,
    val limit: Long,
    val sinkFactory: (Int) -> FileKeys,
    val openSink: (Sink, Providers, FileKeys) -> Sink
)
