/*
 * Joins a string and any object with Java's + operator: "id=" and 7 give "id=7".
 */
package strings;

/** String concatenation as Kotlin's string templates compile it (a null part reads "null"). */
public final class StringUtils {
    private StringUtils() {
    }

    public static String concat(String first, Object second) {
        return first + second;
    }
}
