/*
 * Holds the outcome of applying rules and derives two lists lazily: included paths from entries
 * whose last operation is not exclude, and rule-and-cause pairs from the failures. The map and
 * list are kept as given, and each lazy list is computed once, on first access, from what they
 * hold then.
 */
package rules;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

/**
 * What matching the rules gave: the matched files by path (FileEntry) and the failures (RuleFailure); paths
 * (and changed, what a backup goes on with) are the files the rules include, unmatched the failed rules with
 * their causes.
 */
public final class ExcludeResult {
    public final Map entries;
    public final List failures;
    public final Lazy<List<Path>> paths = LazyKt.lazy(this::included);
    public final Lazy<List<Path>> changed = paths;
    public final Lazy<List<Pair<ExcludeRule, Throwable>>> unmatched = LazyKt.lazy(this::failed);

    public ExcludeResult(Map entries, List failures) {
        this.entries = entries;
        this.failures = failures;
    }

    /**
     * A copy with entries and failures replaced; bit 1 of mask keeps the entries, bit 2 the failures.
     */
    public static ExcludeResult copy$default(ExcludeResult result, Map entries, List failures, int mask) {
        // Example: mask 3 keeps both old values, and mask 0 takes both arguments.
        return new ExcludeResult((mask & 1) != 0 ? result.entries : entries, (mask & 2) != 0 ? result.failures : failures);
    }

    private List<Path> included() {
        List<Path> files = new ArrayList<>();
        // The result follows the map's iteration order.
        for (Object entry : entries.values()) {
            // An identity check against the exclude singleton: every other operation, include
            // among them, keeps the file.
            if (((FileEntry) entry).operation != ExcludeOperation.INSTANCE) {
                files.add(((FileEntry) entry).file);
            }
        }
        return files;
    }

    private List<Pair<ExcludeRule, Throwable>> failed() {
        List<Pair<ExcludeRule, Throwable>> failed = new ArrayList<>();
        for (Object failure : failures) {
            // The failing path is dropped; only the rule and its cause are kept.
            failed.add(new Pair<>(((RuleFailure) failure).rule, ((RuleFailure) failure).cause));
        }
        return failed;
    }
}
