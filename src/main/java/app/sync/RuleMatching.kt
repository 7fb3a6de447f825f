package app.sync

import app.network.internal.NetUtils
import rules.ExcludeResult
import java.nio.file.FileSystem
import java.nio.file.Path

/** Matches the files of these rules (rules.ExcludeRule) on [fs]; [listener] hears of each matched path. */
fun List<*>.matchFiles(listener: (Path) -> Any?, fs: FileSystem): ExcludeResult =
    NetUtils.matchFiles(this, listener, fs)
