package app.entity.proto;

import bytes.ByteString;
import codec.FieldEncoding;
import app.proto.adapters.JsonWrapper;
import codec.Syntax;
import runtime.Intrinsics;
import runtime.Reflection;

/**
 * Has no declared fields, so equality and hash depend only on the unknown field bytes kept from
 * decoding.
 */
public final class PresentNew extends JsonWrapper {
    public static final EmptyMessageAdapter ADAPTER = new EmptyMessageAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            Reflection.factory.getOrCreateKotlinClass(PresentNew.class),
            Syntax.PROTO_3,
            null
    );

    public PresentNew(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        Intrinsics.checkNotNullParameter(unknownFields, "unknownFields");
    }

    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PresentNew)) return false;
        if (!Intrinsics.areEqual(this.unknownFields(), ((PresentNew) other).unknownFields())) return false;
        return true;
    }

    public final int hashCode() {
        return this.unknownFields().hashCode();
    }

    /**
     * Unknown fields are not printed, so every instance gives the same text.
     */
    public final String toString() {
        return "PresentNew{}";
    }
}
