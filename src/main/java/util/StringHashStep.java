/*
 * One fold of a hash. For example, hash 1, multiplier 31 and a string hashing to 5 give (1 + 5) *
 * 31 = 186.
 */
package util;

/**
 * One step of SecretInput's hashCode: the string's hash is added to the hash so far and the sum
 * multiplied.
 */
public final class StringHashStep {
    private StringHashStep() {
    }

    public static int combineHash(int hash, int multiplier, String value) {
        // A null value throws NullPointerException, and int overflow wraps around without error.
        return (hash + value.hashCode()) * multiplier;
    }
}
