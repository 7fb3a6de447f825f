package app.model

import filters.RuleRecord

/** A rule as a row of the rules list shows it: [name] is what it does, [label] the definition it belongs to. */
class RuleEntry(rule: RuleRecord, @JvmField val name: String, @JvmField val label: String) :
    RuleRecord(rule.id, rule.operation, rule.directory, rule.pattern, rule.definition)
