/*
 * Two singleton rule operations whose toString gives the word that RuleRecord.toString puts before
 * the rule's path.
 */
package filters

import filtering.StoredRuleOperation

/** Matched files are backed up. */
object IncludeOperation : StoredRuleOperation() {
    override fun toString(): String = "include"
}

/** Matched files are left out. */
object ExcludeOperation : StoredRuleOperation() {
    override fun toString(): String = "exclude"
}
