/*
 * Converts values to and from bytes, decoding into a Result, and also parses ids and derives
 * string keys.
 */
package app.cache;

import java.util.UUID;

public interface ResultCodec {

    byte[] encode(Object value);

    Result decode(byte[] bytes);

    UUID parseId(String id);

    String encodeKey(Object value);

}
