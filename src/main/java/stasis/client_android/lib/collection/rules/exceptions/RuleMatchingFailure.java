/*
 * Checked, so callers must catch or declare it; the cause keeps the error that stopped the rule.
 */
package stasis.client_android.lib.collection.rules.exceptions;

/**
 * A rule that could not be applied, e.g. one that matched no files.
 */
public class RuleMatchingFailure extends Exception {
    public RuleMatchingFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
