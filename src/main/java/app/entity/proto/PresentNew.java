/*
 * Represents an empty message with no declared fields that carries only the unknown fields read
 * with it. Equality and hashing depend solely on those bytes, and ADAPTER is passed to super in
 * the constructor.
 */
package app.entity.proto;

import com.squareup.wire.Message;

import okio.ByteString;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Syntax;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class PresentNew extends Message {
    @Override
    public Message.Builder newBuilder() {
        throw new AssertionError("Builders are deprecated and only available in a javaInterop build");
    }

    public static final EmptyMessageAdapter ADAPTER = new EmptyMessageAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            Reflection.getOrCreateKotlinClass(PresentNew.class),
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
     * Prints the same text for every instance, so two unequal values that differ in unknown fields
     * look alike.
     */
    public final String toString() {
        return "PresentNew{}";
    }
}
