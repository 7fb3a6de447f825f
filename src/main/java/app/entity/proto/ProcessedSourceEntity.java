/*
 * Holds two int32 counters plus at most one of two EntityMetadata values, left or right, as a
 * proto3 message that keeps any unrecognised field bytes. The constructor rejects left and right
 * both being set, and decode in the static ADAPTER builds instances through that constructor, so
 * every instance meets the rule. equals, hashCode and toString cover all four fields and the
 * unknown bytes.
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

public final class ProcessedSourceEntity extends Message {
    @Override
    public Message.Builder newBuilder() {
        // Throws on every call, so instances come only from the constructor.
        throw new AssertionError("Builders are deprecated and only available in a javaInterop build");
    }


    public static final ProcessedSourceEntityAdapter ADAPTER;

    static {
        // LENGTH_DELIMITED frames this message when it is nested in another, and PROTO_3 matches
        // the adapter's omission of zero counters.
        final FieldEncoding fieldEncoding = FieldEncoding.LENGTH_DELIMITED;
        final KClass kClass = Reflection.getOrCreateKotlinClass(ProcessedSourceEntity.class);
        final Syntax syntax = Syntax.PROTO_3;
        // The trailing null is passed through to ProtoAdapter as the identity value.
        ADAPTER = new ProcessedSourceEntityAdapter(fieldEncoding, kClass, syntax, null);
    }

    public final int expectedParts;
    public final int processedParts;
    /**
     * Either side may be null, meaning absent. A null side is not encoded and not printed.
     */
    public final EntityMetadata left;
    public final EntityMetadata right;

    public ProcessedSourceEntity(
        final int expectedParts,
        final int processedParts,
        final EntityMetadata left,
        final EntityMetadata right,
        final ByteString unknownFields
    ) {
        super(ADAPTER, unknownFields);
        Intrinsics.checkNotNullParameter(unknownFields, "unknownFields");
        this.expectedParts = expectedParts;
        this.processedParts = processedParts;
        this.left = left;
        this.right = right;
        // left and right are mutually exclusive
        int rightCount = 0;
        var leftCount = 0;
        if (left != null) {
            leftCount = 1;
        }
        if (right != null) {
            rightCount = 1;
        }
        // The check counts the non-null sides. Left and right both set gives 2 and throws
        // IllegalArgumentException. Both null gives 0, and one set gives 1, and both are accepted.
        if (leftCount + rightCount > 1) {
            throw new IllegalArgumentException("At most one of left, right may be non-null");
        }
    }

    @Override
    public final boolean equals(final Object other) {
        if (other == this) return true;
        if (!(other instanceof ProcessedSourceEntity)) return false;
        final var unknownFields = unknownFields();
        final var it = (ProcessedSourceEntity)other;
        if (!Intrinsics.areEqual(unknownFields, it.unknownFields())) return false;
        if (expectedParts != it.expectedParts) return false;
        if (processedParts != it.processedParts) return false;
        // Intrinsics.areEqual treats two nulls as equal and otherwise defers to
        // EntityMetadata.equals.
        if (!Intrinsics.areEqual(left, it.left)) return false;
        if (!Intrinsics.areEqual(right, it.right)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        var hash = hashCode;
        if (hash == 0) {
            // Trace: start from the unknown-field hash times 37, fold in expectedParts, then
            // processedParts through HashCombiner, then add left's hash and multiply by 37, then
            // add right's hash.
            var result = HashCombiner.combineHash(expectedParts, unknownFields().hashCode() * 37, 37);
            result = HashCombiner.combineHash(processedParts, result, 37);
            final EntityMetadata left = this.left;
            if (left != null) {
                // hash is still 0 at this point, so a null left adds nothing to the sum below.
                hash = left.hashCode();
            }
            result = (result + hash) * 37;
            final EntityMetadata right = this.right;
            hash = result + (right != null ? right.hashCode() : 0);
            // This is cached in the inherited field. A result of exactly zero is recomputed on
            // each call.
            hashCode = hash;
        }
        return hash;
    }

    @Override
    public final String toString() {
        final var parts = new ArrayList();
        parts.add("expectedParts=" + expectedParts);
        parts.add("processedParts=" + processedParts);
        final var left = this.left;
        if (left != null) {
            parts.add("left=" + left);
        }
        final var right = this.right;
        if (right != null) {
            parts.add("right=" + right);
        }
        // Output looks like ProcessedSourceEntity{expectedParts=2, processedParts=2, left=...},
        // and a null side does not appear.
        return CollectionsKt.joinToString(parts, ", ", "ProcessedSourceEntity{", "}", -1, "...", null);
    }
}
