/*
 * Adds a list's hash to the running hash and multiplies; for example, hash 1, a list hash of 5 and
 * multiplier 37 give 222, and overflow wraps.
 */
package app.util;

import java.util.List;

/**
 * One step of the messages' hashCode, shared by them: the list's hash is added to the hash so far
 * and the sum multiplied.
 */
public final class ListHashCombiner {
    private ListHashCombiner() {
    }

    public static int hashList(List list, int hash, int multiplier) {
        return (hash + list.hashCode()) * multiplier;
    }
}
