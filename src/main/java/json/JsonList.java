/*
 * Abstract list base for JSON-capable collections. Its static writer renders any Collection as a
 * JSON array into a StringWriter, delegating each element to JSONValue.writeJSONString.
 */
package json;

import org.jose4j.json.internal.json_simple.JSONValue;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public abstract class JsonList 
         extends ArrayList 
         implements Jsonable, JsonWritable {

  public static final int NONE;

  static {
    NONE = 0;
  }

  /**
   * Writes the collection as a JSON array; null elements are written as {@code null}.
   */
  public static void writeCollection(
                      final Collection      object, 
                      final StringWriter    rep) throws IOException {
    // A null collection becomes the bare literal null rather than an empty array.
    if (object == null) {
        rep.write("null");
    } else {
        final Iterator<Object> i = object.iterator();
        rep.write('[');
        // A comma goes before every element except the first, so the elements 1, null and "a"
        // produce [1,null,"a"].
        for (boolean first = true; i.hasNext(); ) {
            if (first) {
                first = false;
            } else {
                rep.write(',');
            }
            final Object e = i.next();
            if (e == null) {
                rep.write("null");
            }
            else {
                JSONValue.writeJSONString(e, rep);
            }
        }
        rep.write(']');
    }
  }
}
