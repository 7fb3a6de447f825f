/*
 * An immutable record of one failed rule application; ExcludeResult keeps its rule and cause but
 * not its path.
 */
package rules;

import java.nio.file.Path;

/**
 * A rule that failed at path, and why.
 */
public final class RuleFailure {
    public final ExcludeRule rule;
    public final Path path;
    public final Throwable cause;

    public RuleFailure(ExcludeRule rule, Path path, Throwable cause) {
        this.rule = rule;
        this.path = path;
        this.cause = cause;
    }
}
