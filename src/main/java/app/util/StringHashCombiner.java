/*
 * Adds a string's hash to the running hash and multiplies, and mixHash gives the same result; for
 * example, hash 2, a string hash of 3 and multiplier 31 give 155.
 */
package app.util;

/**
 * One step of the messages' hashCode, shared by them: the string's hash is added to the hash so
 * far and the sum multiplied.
 */
public final class StringHashCombiner {
    private StringHashCombiner() {
    }

    public static int combineHash(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }

    public static int mixHash(int hash, int multiplier, String value) {
        return combineHash(hash, multiplier, value);
    }
}
