/*
 * An immutable number and repeated flag. It has no equals of its own, so lookups need the very
 * same instance.
 */
package protobuf;

/**
 * Describes an extension field: its number and whether it holds a list.
 */
public final class FieldDescriptor {
    public final int number;
    public final boolean isRepeated;

    public FieldDescriptor(int number, boolean isRepeated) {
        this.number = number;
        this.isRepeated = isRepeated;
    }
}
