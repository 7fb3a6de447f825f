package text;

/**
 * The three parts of Secret's text joined in order.
 */
public final class StringBuilderUtil {
    private StringBuilderUtil() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
