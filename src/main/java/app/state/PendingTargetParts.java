/*
 * Holds two part counters of one recovery target as an immutable value, equal when both counters
 * match.
 */
package app.state;

/**
 * Part counters of one entity: how many parts are expected and how many are done.
 */
public final class PendingTargetParts {
    public final int expectedParts;
    public final int processedParts;

    public PendingTargetParts(int expectedParts, int processedParts) {
        this.expectedParts = expectedParts;
        this.processedParts = processedParts;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PendingTargetParts && expectedParts == ((PendingTargetParts) other).expectedParts && processedParts == ((PendingTargetParts) other).processedParts;
    }

    @Override
    public int hashCode() {
        // Example: 4 expected and 2 processed hash to 126; (2, 64) also gives 126, and equals
        // tells the two apart.
        return expectedParts * 31 + processedParts;
    }

    @Override
    public String toString() {
        return "PendingTargetParts(expectedParts=" + expectedParts + ", processedParts=" + processedParts + ")";
    }
}
