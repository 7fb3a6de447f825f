/*
 * Holds six collections, two lists and four maps, as one immutable protobuf message whose wire
 * form is handled by the shared ADAPTER built in the static block. The constructor stores copies
 * made by Internal.immutableCopyOf. equals, hashCode and toString all read those copies along with
 * the unknown-field bytes kept from decoding. hashCode caches its result in the inherited hashCode
 * field, which relies on the final fields never changing after construction.
 */
package app.entity.proto;

import app.util.ListHashCombiner;

import com.squareup.wire.Message;
import com.squareup.wire.internal.Internal;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import okio.ByteString;

public final class RecoveryEntities extends Message {
    @Override
    public Message.Builder newBuilder() {
        // Always throws, so instances come only from the constructor or from ADAPTER.decode.
        throw new AssertionError("Builders are deprecated and only available in a javaInterop build");
    }

    public static final app.entity.proto.RecoveryEntitiesAdapter ADAPTER;
    public final List examined;
    public final Map collected;
    public final Map pending;
    public final Map processed;
    public final List metadataApplied;
    public final Map failed;

    static {
        // ADAPTER is assigned here before any constructor can run, which matters because each
        // constructor hands it to the Message superclass.
        final KClass messageType = Reflection.getOrCreateKotlinClass(app.entity.proto.RecoveryEntities.class);
        ADAPTER = new RecoveryEntitiesAdapter(messageType);
    }

    /**
     * Lists and maps go through Internal.immutableCopyOf, each tagged with its field name. Keep the
     * name string in step with the field when renaming.
     */
    public RecoveryEntities(List examined, Map collected, Map pending, Map processed, List metadataApplied, Map failed, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.examined = Internal.immutableCopyOf("examined", examined);
        this.collected = Internal.immutableCopyOf("collected", collected);
        this.pending = Internal.immutableCopyOf("pending", pending);
        this.processed = Internal.immutableCopyOf("processed", processed);
        this.metadataApplied = Internal.immutableCopyOf("metadataApplied", metadataApplied);
        this.failed = Internal.immutableCopyOf("failed", failed);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof RecoveryEntities)) {
            return false;
        } else {
            // Compares the inherited unknownFields() value first, then each field in declaration order. All
            // six collections must match for two messages to be equal.
            return !Intrinsics.areEqual(this.unknownFields(), ((RecoveryEntities)other).unknownFields()) ? false : (!Intrinsics.areEqual(this.examined, ((RecoveryEntities)other).examined) ? false : (!Intrinsics.areEqual(this.collected, ((RecoveryEntities)other).collected) ? false : (!Intrinsics.areEqual(this.pending, ((RecoveryEntities)other).pending) ? false : (!Intrinsics.areEqual(this.processed, ((RecoveryEntities)other).processed) ? false : (!Intrinsics.areEqual(this.metadataApplied, ((RecoveryEntities)other).metadataApplied) ? false : Intrinsics.areEqual(this.failed, ((RecoveryEntities)other).failed))))));
        }
    }

    @Override
    public int hashCode() {
        // The hash is computed once and cached in the inherited field.
        int result = this.hashCode;
        // A hash that works out to exactly 0 is stored as 0 as well, so it is recomputed on every
        // call.
        if (result == 0) {
            // Each step adds the next field and multiplies by 37. For example, if unknownFields() hashes to 1,
            // result starts at 37.
            result = this.unknownFields().hashCode() * 37;
            result = ListHashCombiner.hashList(this.examined, result, 37);
            // Maps add their own hashCode directly. The two lists instead go through
            // ListHashCombiner.hashList with the running result and the multiplier 37.
            result = (this.collected.hashCode() + result) * 37;
            result = (this.pending.hashCode() + result) * 37;
            result = (this.processed.hashCode() + result) * 37;
            result = ListHashCombiner.hashList(this.metadataApplied, result, 37);
            // The last field is added without a final multiply by 37.
            result += this.failed.hashCode();
            this.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Only non-empty collections appear, so with all six empty the result is
        // RecoveryEntities{}.
        List result = new ArrayList();
        if (!this.examined.isEmpty()) {
            // Lists pass through Internal.sanitize, while maps are printed with their own
            // toString.
            String examinedEntry = "examined=" + Internal.sanitize(this.examined);
            result.add(examinedEntry);
        }

        if (!this.collected.isEmpty()) {
            String collectedEntry = "collected=" + this.collected;
            result.add(collectedEntry);
        }

        if (!this.pending.isEmpty()) {
            String pendingEntry = "pending=" + this.pending;
            result.add(pendingEntry);
        }

        if (!this.processed.isEmpty()) {
            String processedEntry = "processed=" + this.processed;
            result.add(processedEntry);
        }

        if (!this.metadataApplied.isEmpty()) {
            String metadataAppliedEntry = "metadataApplied=" + Internal.sanitize(this.metadataApplied);
            result.add(metadataAppliedEntry);
        }

        if (!this.failed.isEmpty()) {
            String failedEntry = "failed=" + this.failed;
            result.add(failedEntry);
        }

        // A limit of -1 means no truncation, so the "..." marker is never used and every entry is
        // joined with ", ".
        String joined = CollectionsKt.joinToString(result, ", ", "RecoveryEntities{", "}", -1, "...", null);
        return joined;
    }
}
