/*
 * All fields are final and set once. ExtendableMessage compares containingType with a message's
 * runtime class and falls back to defaultValue when the field holds nothing.
 */
package protobuf;

/**
 * An extension of the message type containingType: its descriptor and the value it has when unset.
 */
public class Extension {
    public final Class containingType;
    public final FieldDescriptor descriptor;
    public final Object defaultValue;

    public Extension(Class containingType, FieldDescriptor descriptor, Object defaultValue) {
        this.containingType = containingType;
        this.descriptor = descriptor;
        this.defaultValue = defaultValue;
    }

    /**
     * One stored element as the extension's type; elements are stored as they are given.
     */
    public Object singularFromFieldSetType(Object value) {
        // Returns its argument unchanged; a subclass may override it to convert.
        return value;
    }
}
