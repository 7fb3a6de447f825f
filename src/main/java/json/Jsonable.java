/*
 * Declares one method that returns an object's JSON text.
 */
package json;

public interface Jsonable {
    
    public String toJson();
}
