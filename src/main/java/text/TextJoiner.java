/*
 * Joins three strings in order with Java's +, so a null part appears as "null".
 */
package text;

/**
 * The three parts of Secret's text joined in order.
 */
public final class TextJoiner {
    private TextJoiner() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
