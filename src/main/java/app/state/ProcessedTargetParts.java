/*
 * Holds the expected and processed part counts of one recovered target as an immutable value
 * compared by both numbers.
 */
package app.state;

/**
 * Part counters of one entity: how many parts are expected and how many are done.
 */
public final class ProcessedTargetParts {
    public final int expectedParts;
    public final int processedParts;

    public ProcessedTargetParts(int expectedParts, int processedParts) {
        this.expectedParts = expectedParts;
        this.processedParts = processedParts;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ProcessedTargetParts && expectedParts == ((ProcessedTargetParts) other).expectedParts && processedParts == ((ProcessedTargetParts) other).processedParts;
    }

    @Override
    public int hashCode() {
        // Example: 5 expected and 5 processed hash to 5 * 31 + 5 = 160.
        return expectedParts * 31 + processedParts;
    }

    @Override
    public String toString() {
        return "ProcessedTargetParts(expectedParts=" + expectedParts + ", processedParts=" + processedParts + ")";
    }
}
