/*
 * Folds one int into a running hash; Integer.hashCode is the int itself, so value 2, hash 3 and
 * multiplier 31 give 155.
 */
package hashing;

/**
 * One step of the key configs' hashCode: the int's hash is added to the hash so far and the sum
 * multiplied.
 */
public final class IntHashCodes {
    private IntHashCodes() {
    }

    public static int combineIntHash(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }
}
