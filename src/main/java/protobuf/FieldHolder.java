/*
 * Wraps one FieldSet, created with the holder and never replaced.
 */
package protobuf;

/**
 * Holds the extension fields of a message.
 */
public final class FieldHolder {
    public final FieldSet fields = new FieldSet();
}
