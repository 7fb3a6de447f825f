/*
 * Wraps one map, collection, as an immutable protobuf message whose wire form
 * RecoveryStateCollectionAdapter handles. The constructor stores a copy of the map next to the
 * unknown-field bytes. equals, hashCode and toString read only those two values, and hashCode is
 * cached in the inherited field.
 */
package app.entity.proto;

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

public final class RecoveryStateCollection extends Message {
    @Override
    public Message.Builder newBuilder() {
        throw new AssertionError("Builders are deprecated and only available in a javaInterop build");
    }

    public static final RecoveryStateCollectionAdapter ADAPTER;
    public final Map collection;

    static {
        final KClass messageType = Reflection.getOrCreateKotlinClass(RecoveryStateCollection.class);
        // Uses the adapter constructor that takes only the KClass; encoding and syntax are fixed
        // inside RecoveryStateCollectionAdapter.
        ADAPTER = new RecoveryStateCollectionAdapter(messageType);
    }


    public RecoveryStateCollection(Map collection, ByteString unknownFields) {
        super(ADAPTER, unknownFields);

        // The map goes through Internal.immutableCopyOf under the name "collection". Keep the name in step with the
        // field.
        this.collection = Internal.immutableCopyOf("collection", collection);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof RecoveryStateCollection)) {
            return false;
        } else {
            // Two instances are equal only when both the unknown bytes and the maps match. Map
            // equality follows Map.equals, so entry order does not matter.
            return !Intrinsics.areEqual(this.unknownFields(), ((RecoveryStateCollection)other).unknownFields()) ? false : Intrinsics.areEqual(this.collection, ((RecoveryStateCollection)other).collection);
        }
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        // Zero marks an uncached hash. For example, unknownFields() hashing to 2 and the map to 5 gives 2 * 37
        // + 5 = 79.
        if (result == 0) {
            result = this.unknownFields().hashCode() * 37;
            // The map's hashCode is added with no final multiply.
            result += this.collection.hashCode();
            this.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        List result = new ArrayList();
        // An empty map prints as RecoveryStateCollection{}.
        if (!this.collection.isEmpty()) {
            String collectionEntry = "collection=" + this.collection;
            result.add(collectionEntry);
        }

        String joined = CollectionsKt.joinToString(result, ", ", "RecoveryStateCollection{", "}", -1, "...", null);
        return joined;
    }
}
