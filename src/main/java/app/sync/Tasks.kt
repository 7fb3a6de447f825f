package app.sync

import app.state.BackupState
import client.CollectionTask
import java.nio.file.Path

/** Collects the entities that the rules match. */
class RulesTask(val rules: List<*>) : CollectionTask()

/** Collects the given entities. */
class PathsTask(val paths: List<Path>) : CollectionTask()

/** Collects the entities of a saved state that are still to be processed. */
class StateTask(val state: BackupState) : CollectionTask()
