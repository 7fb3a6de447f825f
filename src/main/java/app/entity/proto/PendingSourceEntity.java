/*
 * Carries two int32 counters, expectedParts and processedParts, as a proto3 message, plus any
 * field bytes the decoder did not recognise. The static ADAPTER, a PendingSourceEntityAdapter,
 * turns instances into bytes and back. The class itself only holds the values and defines value
 * equality, a cached hash and a readable string form.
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

public final class PendingSourceEntity extends Message {
    @Override
    public Message.Builder newBuilder() {
        // Always throws, so callers must use the constructor.
        throw new AssertionError("Builders are deprecated and only available in a javaInterop build");
    }


    public static final PendingSourceEntityAdapter ADAPTER;

    static {
        // LENGTH_DELIMITED is how this message is framed when it is nested in another message, and
        // PROTO_3 matches the adapter's rule of leaving zero counters off the wire.
        final FieldEncoding fieldEncoding = FieldEncoding.LENGTH_DELIMITED;
        final KClass kClass = Reflection.getOrCreateKotlinClass(PendingSourceEntity.class);
        final Syntax syntax = Syntax.PROTO_3;
        // The trailing null is passed through to ProtoAdapter as the identity value.
        ADAPTER = new PendingSourceEntityAdapter(fieldEncoding, kClass, syntax, null);
    }

    /**
     * A decoded message that lacked field 1 or field 2 holds 0 here, so an absent counter and a
     * zero counter cannot be told apart.
     */
    public final int expectedParts;
    public final int processedParts;

    public PendingSourceEntity(final int expectedParts, final int processedParts, final ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        Intrinsics.checkNotNullParameter(unknownFields, "unknownFields");
        this.expectedParts = expectedParts;
        this.processedParts = processedParts;
    }

    @Override
    public final boolean equals(final Object other) {
        if (other == this) return true;
        if (!(other instanceof PendingSourceEntity)) return false;
        final ByteString unknownFields = unknownFields();
        final PendingSourceEntity it = (PendingSourceEntity)other;
        // Retained unknown bytes take part in equality along with both counters.
        if (!Intrinsics.areEqual(unknownFields, it.unknownFields())) return false;
        if (expectedParts != it.expectedParts) return false;
        if (processedParts != it.processedParts) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = hashCode;
        if (hash == 0) {
            // The hash starts from the unknown-field hash times 37, folds in expectedParts through
            // HashCombiner, then adds processedParts. The sum is stored in the inherited cache
            // field.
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
        // Both counters always print, for example PendingSourceEntity{expectedParts=3,
        // processedParts=1}.
        return CollectionsKt.joinToString(parts, ", ", "PendingSourceEntity{", "}", -1, "...", null);
    }
}
