package filtering

/** What a rule does with the files it matches: include them in the backup or exclude them. */
abstract class StoredRuleOperation
