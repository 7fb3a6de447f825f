package app.rules

/** What a rules list does with one rule: update it (gets the rule) or remove it (gets its id). */
interface RuleCallback : (Any?) -> Any?
