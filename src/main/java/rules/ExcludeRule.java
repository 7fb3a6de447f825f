/*
 * An immutable rule value. Its operation is held as the general FilterOperation, and getType
 * narrows it.
 */
package rules;

import operations.FilterOperation;

/**
 * A rule: the files under directory matching the glob pattern get the operation; id is that of the stored
 * rule (null when it has none).
 */
public final class ExcludeRule {
    public final Long id;
    public final String directory;
    public final String pattern;
    public final FilterOperation operation;

    public ExcludeRule(Long id, String directory, String pattern, FilterOperation operation) {
        this.id = id;
        this.directory = directory;
        this.pattern = pattern;
        this.operation = operation;
    }

    /** Include or exclude. */
    public RuleOperation getType() {
        // The cast throws ClassCastException if the operation is a FilterOperation other than a
        // RuleOperation.
        return (RuleOperation) operation;
    }

    /** The directory the rule starts from. */
    public String getSource() {
        // Returns the stored directory string as it is, without parsing it as a path.
        return directory;
    }
}
