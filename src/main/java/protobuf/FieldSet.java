/*
 * A HashMap from descriptor to value: set overwrites, and get returns null for a descriptor never
 * set.
 */
package protobuf;

import java.util.HashMap;
import java.util.Map;

/**
 * The extension values of a message by descriptor; a repeated field holds a List.
 */
public final class FieldSet {
    /**
     * Keyed by descriptor identity, since FieldDescriptor has no equals of its own.
     */
    private final Map<FieldDescriptor, Object> values = new HashMap<>();

    public Object get(FieldDescriptor descriptor) {
        return values.get(descriptor);
    }

    public void set(FieldDescriptor descriptor, Object value) {
        values.put(descriptor, value);
    }
}
