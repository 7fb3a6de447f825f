/*
 * Sorts the paths met during a file-tree walk by rule. matchers holds (rule, PathMatcher) pairs,
 * and matched receives a list of paths for each rule. The listener hears each path that at least
 * one rule matched, and errors keeps the paths that failed. The two maps belong to the caller and
 * are filled in place.
 */
package walker;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/**
 * Walks a rule directory: each file and directory matched by a rule's glob is added to that rule's list
 * (in matchers order) and handed to the listener; paths that cannot be read are kept with their error.
 */
public final class RuleFileVisitor extends SimpleFileVisitor<Path> {
    private final List matchers;
    private final Map matched;
    private final Function1 listener;
    private final Map errors;

    public RuleFileVisitor(List matchers, Map matched, Function1 listener, Map errors) {
        this.matchers = matchers;
        this.matched = matched;
        this.listener = listener;
        this.errors = errors;
    }

    @Override
    public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) {
        match(dir);
        // A matched directory is still entered, so its contents are matched as well.
        return FileVisitResult.CONTINUE;
    }

    @Override
    public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) {
        match(file);
        return FileVisitResult.CONTINUE;
    }

    @Override
    public FileVisitResult visitFileFailed(Path file, IOException exc) {
        errors.put(file, exc);
        // Returning CONTINUE keeps one unreadable path from ending the walk.
        return FileVisitResult.CONTINUE;
    }

    private void match(Path path) {
        boolean any = false;
        for (Object element : matchers) {
            Pair pair = (Pair) element;
            if (((PathMatcher) pair.getSecond()).matches(path)) {
                ((List) matched.computeIfAbsent(pair.getFirst(), rule -> new ArrayList<>())).add(path);
                any = true;
            }
        }
        // The listener runs once per path however many rules match it, and a null listener is
        // skipped.
        if (any && listener != null) {
            listener.invoke(path);
        }
    }
}
