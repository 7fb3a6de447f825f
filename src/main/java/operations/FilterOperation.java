package operations;

/**
 * What a rule does with the files it matches (rules.ExcludeOperation excludes them).
 */
public abstract class FilterOperation {
}
