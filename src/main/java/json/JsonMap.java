/*
 * Abstract map base for JSON-capable maps. Its static writer renders any Map as a JSON object into
 * a StringWriter, following the map's own entry order.
 */
package json;

import org.jose4j.json.internal.json_simple.JSONValue;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class JsonMap extends HashMap implements Map, Jsonable, JsonWritable {
  
  public static void writeMap(
      final Map            object, 
      final StringWriter   rep) throws IOException {

    if (object == null) {
      rep.write("null");
    } else {
      final Set e = object.entrySet();
      final Iterator i = e.iterator();
      boolean first = true;
      rep.write('{');
      while (i.hasNext()) {
        if (first) {
          first = false;
        } else {
          rep.write(',');
        }
        final Map.Entry o = (Map.Entry)i.next();
        rep.write('"');
        // Every key is turned into text with String.valueOf and then escaped, so a null key
        // appears as "null" and a non-string key appears in its toString form.
        rep.write(JSONValue.escape(String.valueOf(o.getKey())));
        rep.write('"');
        rep.write(':');
        JSONValue.writeJSONString(o.getValue(), rep);
      }
      rep.write('}');
    }
  }
}
