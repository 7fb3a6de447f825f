/*
 * Pairs a rule with its compiled PathMatcher; both are fixed once built.
 */
package rules;

import java.nio.file.PathMatcher;

/**
 * A rule with the matcher of its glob.
 */
public final class RuleMatcher {
    public final ExcludeRule rule;
    public final PathMatcher matcher;

    public RuleMatcher(ExcludeRule rule, PathMatcher matcher) {
        this.rule = rule;
        this.matcher = matcher;
    }
}
