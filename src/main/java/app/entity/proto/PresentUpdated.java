/*
 * Represents an empty message with no declared fields, so an instance holds only unknown fields,
 * which PresentUpdatedAdapter decodes and encodes. Equality and hashing depend solely on those
 * bytes.
 */
package app.entity.proto;

import com.squareup.wire.Message;

import okio.ByteString;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Syntax;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class PresentUpdated extends Message {
    @Override
    public Message.Builder newBuilder() {
        // Any call fails, so instances must be made with the constructor.
        throw new AssertionError("Builders are deprecated and only available in a javaInterop build");
    }

    public static final PresentUpdatedAdapter ADAPTER = new PresentUpdatedAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            Reflection.getOrCreateKotlinClass(PresentUpdated.class),
            Syntax.PROTO_3,
            null
    );

    public PresentUpdated(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        Intrinsics.checkNotNullParameter(unknownFields, "unknownFields");
    }

    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PresentUpdated)) return false;
        if (!Intrinsics.areEqual(this.unknownFields(), ((PresentUpdated) other).unknownFields())) return false;
        return true;
    }

    public final int hashCode() {
        return this.unknownFields().hashCode();
    }

    /**
     * Constant text, so instances that differ only in unknown fields print identically.
     */
    public final String toString() {
        return "PresentUpdated{}";
    }
}
