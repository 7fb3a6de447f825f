/*
 * Holds one stored rule as a value. Two records are equal only when all five fields match, id
 * included, so a rule not stored yet (id 0) does not equal its stored copy once that copy has a
 * nonzero id.
 */
package filters

import filtering.StoredRuleOperation
import java.util.UUID

/**
 * A stored rule: the files matching [pattern] under [directory] are included or excluded by [operation], for
 * one dataset definition or (null) for all. A rule not stored yet has id 0.
 */
open class RuleRecord(
    @JvmField val id: Long,
    @JvmField val operation: StoredRuleOperation,
    @JvmField val directory: String,
    @JvmField val pattern: String,
    @JvmField val definition: UUID?,
) {
    override fun equals(other: Any?): Boolean =
        other is RuleRecord && other.id == id && other.operation == operation && other.directory == directory &&
            other.pattern == pattern && other.definition == definition

    /**
     * Hashes exactly the five fields that equals compares, so equal records always hash alike.
     */
    override fun hashCode(): Int = listOf(id, operation, directory, pattern, definition).hashCode()

    override fun toString(): String = "$operation $directory/$pattern"
}
