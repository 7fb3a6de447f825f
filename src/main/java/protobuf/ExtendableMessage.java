/*
 * Base for messages with extension fields. Values live in a per-instance FieldSet keyed by
 * descriptor, and every lookup first checks that the extension belongs to this exact message
 * class.
 */
package protobuf;

/**
 * A message that can carry extension fields.
 */
public abstract class ExtendableMessage {
    public final FieldHolder extensions = new FieldHolder();

    public void verifyExtensionContainingType(Extension extension) {
        // Compares against the exact runtime class, so an extension made for a superclass is
        // rejected on a subclass.
        if (extension.containingType != getClass()) {
            throw new IllegalArgumentException("This extension is for a different message type.  Please make sure that you are not suppressing any generics type warnings.");
        }
    }

    public boolean hasExtension(Extension extension) {
        verifyExtensionContainingType(extension);
        return extensions.fields.get(extension.descriptor) != null;
    }

    public Object getExtension(Extension extension) {
        verifyExtensionContainingType(extension);
        Object value = extensions.fields.get(extension.descriptor);
        // A field that is unset, or set to null, yields the extension's default value.
        return value == null ? extension.defaultValue : value;
    }
}
