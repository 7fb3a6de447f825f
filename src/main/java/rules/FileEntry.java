/*
 * An immutable per-file result of matching; ExcludeResult checks its operation to decide whether
 * the file is included.
 */
package rules;

import java.nio.file.Path;
import java.util.List;

import operations.FilterOperation;

/**
 * A matched file, the rule directory it was found under, the operation of the last rule that matched it and
 * the predicates of every rule that matched it.
 */
public final class FileEntry {
    public final Path file;
    public final Path directory;
    public final FilterOperation operation;
    /**
     * An untyped list, so its elements are not type-checked when added or read.
     */
    public final List filters;

    public FileEntry(Path file, Path directory, FilterOperation operation, List filters) {
        this.file = file;
        this.directory = directory;
        this.operation = operation;
        this.filters = filters;
    }
}
