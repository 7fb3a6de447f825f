/*
 * Joins prefix, start, middle and end in that order; e.g. formatRange(1, 5, "Range ", " to ")
 * gives "Range 1 to 5".
 */
package format;

/**
 * Text of a range error: prefix, start, middle, end.
 */
public final class RangeErrorText {
    public static String formatRange(int start, int end, String prefix, String middle) {
        return new StringBuilder().append(prefix).append(start).append(middle).append(end).toString();
    }
}
