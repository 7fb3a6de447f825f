package app.state;

/**
 * Part counters of one entity: how many parts are expected and how many are done.
 */
public final class SessionCounterInfo {
    public final int expectedParts;
    public final int processedParts;

    public SessionCounterInfo(int expectedParts, int processedParts) {
        this.expectedParts = expectedParts;
        this.processedParts = processedParts;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SessionCounterInfo && expectedParts == ((SessionCounterInfo) other).expectedParts && processedParts == ((SessionCounterInfo) other).processedParts;
    }

    @Override
    public int hashCode() {
        return expectedParts * 31 + processedParts;
    }

    @Override
    public String toString() {
        return "SessionCounterInfo(expectedParts=" + expectedParts + ", processedParts=" + processedParts + ")";
    }
}
