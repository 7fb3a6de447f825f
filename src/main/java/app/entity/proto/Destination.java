/*
 * Holds a recovery destination with two nullable sub-messages, location and kind, and hands them
 * to DestinationAdapter for the wire form. The second constructor lets callers leave either field
 * out using bit flags. Equality, hashing and printing all take the unknown fields and both
 * sub-messages into account.
 */
package app.entity.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.Syntax;
import java.util.Objects;
import kotlin.jvm.internal.Reflection;
import okio.ByteString;

/**
 * Recovery destination of a target entity: 1 location (keep original path) or 2 kind (into a directory).
 */
public final class Destination extends Message {
    public static final DestinationAdapter ADAPTER = new DestinationAdapter(FieldEncoding.LENGTH_DELIMITED,
            Reflection.getOrCreateKotlinClass(Destination.class), Syntax.PROTO_3, null);

    public final DestinationLocation location;
    public final DestinationDirectory kind;

    /**
     * Both sub-messages are stored as given, and either may be null.
     */
    public Destination(DestinationLocation location, DestinationDirectory kind, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.location = location;
        this.kind = kind;
    }

    // Each set bit of defaults replaces the matching argument with its default (null, empty bytes).
    public Destination(DestinationLocation location, DestinationDirectory kind, int defaults) {
        // For example, defaults 2 keeps location and sets kind to null, and defaults 3 sets both
        // to null. The unknown fields are always empty on this path.
        this((defaults & 1) != 0 ? null : location, (defaults & 2) != 0 ? null : kind, ByteString.EMPTY);
    }

    @Override
    public Message.Builder newBuilder() {
        throw new AssertionError("Builders are deprecated and only available in a javaInterop build");
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Destination)) return false;
        Destination that = (Destination) other;
        // Objects.equals is used because either sub-message may be null.
        return unknownFields().equals(that.unknownFields()) && Objects.equals(location, that.location) && Objects.equals(kind, that.kind);
    }

    @Override
    public int hashCode() {
        // This matches equals by hashing the same three values, and Objects.hash accepts the null
        // fields.
        return Objects.hash(unknownFields(), location, kind);
    }

    @Override
    public String toString() {
        // A null field is left out, so with both fields null the text is Destination{}.
        return "Destination{" + (location != null ? "location=" + location : "") + (kind != null ? "kind=" + kind : "") + "}";
    }
}
