/*
 * Carries two int32 counters, expectedParts and processedParts, as a proto3 message, along with
 * any field bytes the decoder did not recognise. The static ADAPTER, a PendingTargetEntityAdapter,
 * handles the wire format. The class holds the values and supplies equality, a cached hash and a
 * string form over them.
 */
package app.entity.proto;

import app.common.HashCombiner;

import com.squareup.wire.Message;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Syntax;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import okio.ByteString;
import kotlin.collections.CollectionsKt;
import java.util.ArrayList;

public final class PendingTargetEntity extends Message {
    @Override
    public Message.Builder newBuilder() {
        // Always throws AssertionError, so the constructor is the only way to create an instance.
        throw new AssertionError("Builders are deprecated and only available in a javaInterop build");
    }


    public static final PendingTargetEntityAdapter ADAPTER;

    static {
        // LENGTH_DELIMITED is how the message is framed when nested, and PROTO_3 fits the
        // adapter's rule of omitting zero counters.
        final FieldEncoding fieldEncoding = FieldEncoding.LENGTH_DELIMITED;
        final KClass kClass = Reflection.getOrCreateKotlinClass(PendingTargetEntity.class);
        final Syntax syntax = Syntax.PROTO_3;
        // The last argument, null, is passed through to ProtoAdapter as the identity value.
        ADAPTER = new PendingTargetEntityAdapter(fieldEncoding, kClass, syntax, null);
    }

    /**
     * Holds 0 when a decoded message carried no field 1, the same as when 0 was written
     * explicitly.
     */
    public final int expectedParts;
    public final int processedParts;

    public PendingTargetEntity(final int expectedParts, final int processedParts, final ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        Intrinsics.checkNotNullParameter(unknownFields, "unknownFields");
        this.expectedParts = expectedParts;
        this.processedParts = processedParts;
    }

    @Override
    public final boolean equals(final Object other) {
        if (other == this) return true;
        if (!(other instanceof PendingTargetEntity)) return false;
        final ByteString unknownFields = unknownFields();
        final PendingTargetEntity it = (PendingTargetEntity)other;
        // Two messages with equal counters but different retained unknown bytes compare unequal.
        if (!Intrinsics.areEqual(unknownFields, it.unknownFields())) return false;
        if (expectedParts != it.expectedParts) return false;
        if (processedParts != it.processedParts) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = hashCode;
        if (hash == 0) {
            // The hash is the unknown-field hash times 37, combined with expectedParts by
            // HashCombiner, then increased by processedParts. The result is cached in the
            // inherited field, where zero means not yet computed.
            var temp = HashCombiner.combineHash(expectedParts, unknownFields().hashCode() * 37, 37);
            hash = temp + Integer.hashCode(processedParts);
            this.hashCode = hash;
        }
        return hash;
    }

    @Override
    public final String toString() {
        final ArrayList parts = new ArrayList();
        parts.add("expectedParts=" + expectedParts);
        parts.add("processedParts=" + processedParts);
        // Produces, for example, PendingTargetEntity{expectedParts=4, processedParts=0}, with both
        // counters always present.
        return CollectionsKt.joinToString(parts, ", ", "PendingTargetEntity{", "}", -1, "...", null);
    }
}
