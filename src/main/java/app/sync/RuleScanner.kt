/*
 * Turns a backup task's collection setting into one list of paths and emits it once to the next
 * collector. Rule-based tasks match rules on the default filesystem, report each match to the
 * tracker and enqueue matched paths. They also post failed rules as text messages and emit the
 * changed entities. Path tasks keep only paths that exist, enqueue them and emit them. State tasks
 * resume from saved state, and any other task kind emits nothing.
 */
package app.sync

import app.operations2.OperationManager
import app.operations2.EntitiesListed as OperationRuleFailures
import rules.ExcludeOperation as Exclude
import rules.IncludeOperation as Include
import app.sync.BackupTask
import kotlinx.coroutines.flow.FlowCollector
import java.nio.file.FileSystems
import java.nio.file.Files
import java.nio.file.Path
import java.util.UUID

class RuleScanner(
    private val task: BackupTask,
    private val operationId: UUID
) {
    suspend fun scan(
        next: FlowCollector<List<Path>>
    ) = when (val configuration = task.collection) {
        is RulesTask -> {
            val rules = configuration.rules
            val observer = task.providers.track
            // Called by the matcher for each match, so the tracker sees matches as they happen
            // rather than after the scan.
            val listener = { path: Path ->
                observer.onMatched(operationId, path)
            }
            val result = rules.matchFiles(
                listener = listener,
                fs = FileSystems.getDefault()
            )

            val paths = result.paths.value

            // The enqueued paths come from result.paths, while the emitted list comes from
            // result.changed, so the two lists need not be the same.
            paths.forEach {
                val operations = task.providers.track as OperationManager
                operations.enqueueEntity(operationId, it)
            }
            val failures = result.unmatched.value

            if (failures.isNotEmpty()) {
                val operations = task.providers.track as OperationManager
                val messages = failures.map {
                    val (rule, cause) = it
                    val rulePrefix = when (rule.type) {
                        is Include -> "+"
                        is Exclude -> "-"
                    }

                    val id = rule.id
                    // Example: an include rule with source a, operation b and no id gives "+ a b
                    // ". trim removes the trailing space; an id of 7 gives "+ a b (7)".
                    val idSuffix = if (id == null) "" else "($id)"

                    val message = "$rulePrefix ${rule.source} ${rule.operation} $idSuffix".trim()

                    "Rule [$message] failed with [${cause.message}]"

                }

                // All failures go out as one event holding one message per rule.
                operations.post(OperationRuleFailures(
                    operation = operationId,
                    entities = messages
                ))
            }

            val entities = result.changed.value

            next.emit(entities)
        }
        is PathsTask -> {
            val paths = configuration.paths

            // Existence is checked only at scan time; missing paths are dropped silently and never
            // enqueued.
            val existing = paths.filter {
                Files.exists(it)
            }

            existing.forEach {
                val operations = task.providers.track as OperationManager
                operations.enqueueEntity(operationId, it)
            }

            next.emit(existing)
        }
        is StateTask -> {
            val state = configuration.state
            val entities = state.entities
            // Only entries not yet known; nothing at all when the state has a failure
            val remaining = if (state.failures.isEmpty()) {
                // Enqueued order is kept; anything already present as a processed key is left out.
                entities.enqueued.filter {
                    !entities.processed.containsKey(it)
                }.toList()
            } else {
                listOf()
            }
            // The list is emitted even when it is empty.
            next.emit(remaining)
        }
        // Any other task kind has nothing to scan.
        else -> Unit
    }
}
