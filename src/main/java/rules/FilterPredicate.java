/*
 * An immutable wrapper holding a single rule operation, with no matching logic of its own.
 */
package rules;

import operations.FilterOperation;

/**
 * One rule's say on a matched file: the operation of that rule.
 */
public final class FilterPredicate {
    public final FilterOperation operation;

    public FilterPredicate(FilterOperation operation) {
        this.operation = operation;
    }
}
