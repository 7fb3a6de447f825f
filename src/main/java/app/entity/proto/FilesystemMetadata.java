/*
 * Holds a map from string keys to EntityState values as one protobuf message, together with the
 * raw bytes of any fields the decoder did not recognise. Encoding and decoding go through the
 * static ADAPTER, which every instance hands to its superclass constructor. equals, hashCode and
 * toString read only the map and those unknown-field bytes.
 */
package app.entity.proto;

import com.squareup.wire.Message;
import com.squareup.wire.internal.Internal;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import java.util.ArrayList;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import okio.ByteString;

public final class FilesystemMetadata extends Message {
    @Override
    public Message.Builder newBuilder() {
        // Every call ends in AssertionError, so instances can only be made through the
        // constructor.
        throw new AssertionError("Builders are deprecated and only available in a javaInterop build");
    }


    /**
     * Built once when the class loads, before any instance exists, and passed to each instance
     * through super(ADAPTER, ...).
     */
    public static final FilesystemMetadataAdapter ADAPTER;

    static {
        KClass kClass = Reflection.getOrCreateKotlinClass(FilesystemMetadata.class);
        ADAPTER = new FilesystemMetadataAdapter(kClass);
    }

    public final Map<String, EntityState> entities;

    public FilesystemMetadata(final Map<String, EntityState> entities, final ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        Intrinsics.checkNotNullParameter(entities, "entities");
        Intrinsics.checkNotNullParameter(unknownFields, "unknownFields");
        // The map is stored as the unmodifiable copy that Wire's Internal.immutableCopyOf returns,
        // so later changes to the caller's map do not show through here.
        this.entities = Internal.immutableCopyOf("entities", entities);
    }

    @Override
    public final boolean equals(final Object other) {
        if (other == this) return true;
        if (!(other instanceof FilesystemMetadata)) return false;
        final ByteString unknownFields = unknownFields();
        final FilesystemMetadata it = (FilesystemMetadata)other;
        // Unknown-field bytes count toward equality, so two messages with the same map but
        // different retained bytes are unequal.
        if (!Intrinsics.areEqual(unknownFields, it.unknownFields())) return false;
        if (!Intrinsics.areEqual(this.entities, it.entities)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = this.hashCode;
        // The inherited hashCode field works as a cache where zero means not yet computed, so a
        // hash that really comes out as zero is computed again on each call.
        if (hash == 0) {
            int result = unknownFields().hashCode() * 37;
            result = result + this.entities.hashCode();
            this.hashCode = result;
            hash = result;
        }
        return hash;
    }

    @Override
    public final String toString() {
        final ArrayList parts = new ArrayList();
        final Map<String, EntityState> entityMap = this.entities;
        if (!entityMap.isEmpty()) {
            // An empty map prints as just FilesystemMetadata{}.
            parts.add("entities=" + entityMap);
        }
        return CollectionsKt.joinToString(parts, ", ", "FilesystemMetadata{", "}", -1, "...", null);
    }
}
