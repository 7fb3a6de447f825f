package app.state;

/**
 * Part counters of one entity: how many parts are expected and how many are done.
 */
public final class LegacyCounterInfo {
    public final int expectedParts;
    public final int processedParts;

    public LegacyCounterInfo(int expectedParts, int processedParts) {
        this.expectedParts = expectedParts;
        this.processedParts = processedParts;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LegacyCounterInfo && expectedParts == ((LegacyCounterInfo) other).expectedParts && processedParts == ((LegacyCounterInfo) other).processedParts;
    }

    @Override
    public int hashCode() {
        return expectedParts * 31 + processedParts;
    }

    @Override
    public String toString() {
        return "LegacyCounterInfo(expectedParts=" + expectedParts + ", processedParts=" + processedParts + ")";
    }
}
