/*
 * Holds two part counters of one backup entity as an immutable value, equal when both numbers
 * match.
 */
package app.state;

/**
 * Part counters of one entity: how many parts are expected and how many are done.
 */
public final class PendingSourceParts {
    public final int expectedParts;
    public final int processedParts;

    public PendingSourceParts(int expectedParts, int processedParts) {
        this.expectedParts = expectedParts;
        this.processedParts = processedParts;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PendingSourceParts && expectedParts == ((PendingSourceParts) other).expectedParts && processedParts == ((PendingSourceParts) other).processedParts;
    }

    @Override
    public int hashCode() {
        // Example: 3 expected and 1 processed hash to 3 * 31 + 1 = 94, and equal counters always
        // hash alike.
        return expectedParts * 31 + processedParts;
    }

    @Override
    public String toString() {
        return "PendingSourceParts(expectedParts=" + expectedParts + ", processedParts=" + processedParts + ")";
    }
}
