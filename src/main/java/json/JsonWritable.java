/*
 * Declares one method that writes an object's JSON form into a StringWriter.
 */
package json;

import java.io.StringWriter;

public interface JsonWritable { public void writeJson(StringWriter rep); }
