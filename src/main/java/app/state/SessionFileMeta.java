package app.state;

/**
 * Part counters of one entity: how many parts are expected and how many are done.
 */
public final class SessionFileMeta {
    public final int expectedParts;
    public final int processedParts;

    public SessionFileMeta(int expectedParts, int processedParts) {
        this.expectedParts = expectedParts;
        this.processedParts = processedParts;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SessionFileMeta && expectedParts == ((SessionFileMeta) other).expectedParts && processedParts == ((SessionFileMeta) other).processedParts;
    }

    @Override
    public int hashCode() {
        return expectedParts * 31 + processedParts;
    }

    @Override
    public String toString() {
        return "SessionFileMeta(expectedParts=" + expectedParts + ", processedParts=" + processedParts + ")";
    }
}
