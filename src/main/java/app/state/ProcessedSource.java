/*
 * Holds the part counts of a processed backup entity along with an Either of its metadata, as an
 * immutable value compared by all three.
 */
package app.state;

import app.cache.Either;
import java.util.Objects;

/**
 * A processed entity: its part counters and its metadata, Left when its content was uploaded and
 * Right when only its metadata changed.
 */
public final class ProcessedSource {
    public final int expectedParts;
    public final int processedParts;
    public final Either sides;

    public ProcessedSource(int expectedParts, int processedParts, Either sides) {
        this.expectedParts = expectedParts;
        this.processedParts = processedParts;
        this.sides = sides;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ProcessedSource)) return false;
        ProcessedSource that = (ProcessedSource) other;
        // sides is dereferenced on this, so it must be non-null; with no identity shortcut,
        // comparing a record with itself still runs every comparison.
        return expectedParts == that.expectedParts && processedParts == that.processedParts && sides.equals(that.sides);
    }

    @Override
    public int hashCode() {
        return Objects.hash(expectedParts, processedParts, sides);
    }

    @Override
    public String toString() {
        return "ProcessedSource(expectedParts=" + expectedParts + ", processedParts=" + processedParts + ", sides=" + sides + ")";
    }
}
