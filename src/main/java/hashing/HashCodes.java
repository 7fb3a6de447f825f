/*
 * Folds one string into a running hash, with int overflow wrapping; e.g. hash 1, multiplier 31 and
 * "a" (hash 97) give 3038.
 */
package hashing;

/**
 * One step of FileMetadata's hashCode: the string's hash is added to the hash so far and the sum
 * multiplied.
 */
public final class HashCodes {
    private HashCodes() {
    }

    public static int append(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }
}
