/*
 * A sealed pair of singleton operations. As objects they can be compared by identity, as
 * ExcludeResult does, and toString gives the label.
 */
package rules

import operations.FilterOperation

/** What a rule does with the files it matches: include them in the backup or leave them out. */
sealed class RuleOperation : FilterOperation()

/** The matched files are backed up. */
object IncludeOperation : RuleOperation() {
    override fun toString(): String = "Include"
}

/** The matched files are left out; failures under them are dropped too. */
object ExcludeOperation : RuleOperation() {
    override fun toString(): String = "Exclude"
}
