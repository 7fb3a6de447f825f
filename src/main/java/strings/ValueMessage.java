/*
 * Appends a value and then a suffix to a caller's StringBuilder and returns that same builder, so
 * calls can be chained.
 */
package strings;

/**
 * Builds messages that name a value between two texts.
 */
public final class ValueMessage {
    private ValueMessage() {
    }

    /**
     * Appends value and then suffix to builder; returns builder.
     */
    public static StringBuilder appendToString(StringBuilder builder, Object value, String suffix) {
        // append(Object) goes through String.valueOf, so a null value adds the text "null".
        builder.append(value);
        builder.append(suffix);
        return builder;
    }
}
