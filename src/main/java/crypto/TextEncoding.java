/*
 * Holds the UTF-8 charset as a shared constant, set once in a static initializer.
 */
package crypto;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Shared encoding constants.
 */
public abstract class TextEncoding {

    public static final Charset utf8Charset;

    static {
        utf8Charset = StandardCharsets.UTF_8;
    }
}
