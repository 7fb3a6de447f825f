/*
 * Carries two int32 counters, expectedParts and processedParts, as a proto3 message, along with
 * any field bytes that were not recognised on decode. The static ADAPTER, a
 * ProcessedTargetEntityAdapter, converts instances to bytes and back. The class holds the values
 * and defines equality, a cached hash and a printable form over them.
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

public final class ProcessedTargetEntity extends Message {
    @Override
    public Message.Builder newBuilder() {
        // Always throws AssertionError, so the constructor is the only way to build an instance.
        throw new AssertionError("Builders are deprecated and only available in a javaInterop build");
    }


    public static final ProcessedTargetEntityAdapter ADAPTER;

    static {
        // LENGTH_DELIMITED frames this message when it is nested, and PROTO_3 agrees with the
        // adapter leaving zero counters off the wire.
        final FieldEncoding fieldEncoding = FieldEncoding.LENGTH_DELIMITED;
        final KClass kClass = Reflection.getOrCreateKotlinClass(ProcessedTargetEntity.class);
        final Syntax syntax = Syntax.PROTO_3;
        // The final null is passed through to ProtoAdapter as the identity value.
        ADAPTER = new ProcessedTargetEntityAdapter(fieldEncoding, kClass, syntax, null);
    }

    /**
     * After decoding, 0 here can mean either an explicit zero or a missing field 1.
     */
    public final int expectedParts;
    public final int processedParts;

    public ProcessedTargetEntity(final int expectedParts, final int processedParts, final ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        Intrinsics.checkNotNullParameter(unknownFields, "unknownFields");
        this.expectedParts = expectedParts;
        this.processedParts = processedParts;
    }

    @Override
    public final boolean equals(final Object other) {
        if (other == this) return true;
        if (!(other instanceof ProcessedTargetEntity)) return false;
        final ByteString unknownFields = unknownFields();
        final ProcessedTargetEntity it = (ProcessedTargetEntity)other;
        // Unknown-field bytes are compared as well, so otherwise equal messages with different
        // retained bytes are unequal.
        if (!Intrinsics.areEqual(unknownFields, it.unknownFields())) return false;
        if (expectedParts != it.expectedParts) return false;
        if (processedParts != it.processedParts) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = hashCode;
        if (hash == 0) {
            // The hash is the unknown-field hash times 37, merged with expectedParts by
            // HashCombiner, then plus processedParts. It is stored in the inherited cache, where
            // zero marks not yet computed.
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
        // Always shows both counters, for example ProcessedTargetEntity{expectedParts=2,
        // processedParts=2}.
        return CollectionsKt.joinToString(parts, ", ", "ProcessedTargetEntity{", "}", -1, "...", null);
    }
}
