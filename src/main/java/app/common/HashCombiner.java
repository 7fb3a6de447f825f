/*
 * Example: combineHash(3, 0, 31) adds 3 to 0 and multiplies, giving 93. Overflow wraps as plain
 * int arithmetic.
 */
package app.common;

/**
 * One step of the part counters' hashCode: the int's hash is added to the hash so far and the sum
 * multiplied.
 */
public final class HashCombiner {
    private HashCombiner() {
    }

    public static int combineHash(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }
}
