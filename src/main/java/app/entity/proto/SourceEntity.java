/*
 * Holds a path string and two optional EntityMetadata values, existing and current, as an
 * immutable protobuf message encoded by SourceEntityAdapter. The constructor stores all three as
 * given, so the metadata fields may be null, and equals, hashCode and toString each check for
 * that. hashCode caches its result in the inherited field, which relies on the final fields never
 * changing.
 */
package app.entity.proto;

import app.util.StringHashCombiner;

import com.squareup.wire.Message;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Syntax;
import com.squareup.wire.internal.Internal;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import okio.ByteString;

public final class SourceEntity extends Message {
    @Override
    public Message.Builder newBuilder() {
        throw new AssertionError("Builders are deprecated and only available in a javaInterop build");
    }

    public static final SourceEntityAdapter ADAPTER;
    public final String path;
    public final EntityMetadata existingMetadata;
    public final EntityMetadata currentMetadata;

    static {
        FieldEncoding fieldEncoding = FieldEncoding.LENGTH_DELIMITED;
        final KClass messageType = Reflection.getOrCreateKotlinClass(SourceEntity.class);
        Syntax syntax = Syntax.PROTO_3;
        // Builds the adapter as length-delimited proto3 with a null identity, before any instance
        // can be created.
        ADAPTER = new SourceEntityAdapter(fieldEncoding, messageType, syntax, (Object)null);
    }

    public SourceEntity(String path, EntityMetadata existingMetadata, EntityMetadata currentMetadata, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.path = path;
        this.existingMetadata = existingMetadata;
        this.currentMetadata = currentMetadata;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof SourceEntity)) {
            return false;
        } else {
            // Compares the unknown bytes, then path, then existing and current metadata, stopping
            // at the first difference. areEqual treats two nulls as equal.
            return !Intrinsics.areEqual(this.unknownFields(), ((SourceEntity)other).unknownFields()) ? false : (!Intrinsics.areEqual(this.path, ((SourceEntity)other).path) ? false : (!Intrinsics.areEqual(this.existingMetadata, ((SourceEntity)other).existingMetadata) ? false : Intrinsics.areEqual(this.currentMetadata, ((SourceEntity)other).currentMetadata)));
        }
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        // 0 marks an uncached hash, so a hash that truly equals 0 is rebuilt on each call. Null
        // metadata contributes 0.
        if (result == 0) {
            result = this.unknownFields().hashCode() * 37;
            // path is mixed in through StringHashCombiner.mixHash with the running result and 37.
            result = StringHashCombiner.mixHash(result, 37, this.path);
            EntityMetadata metadata = this.existingMetadata;
            result = (result + (metadata != null ? metadata.hashCode() : 0)) * 37;
            metadata = this.currentMetadata;
            result += metadata != null ? metadata.hashCode() : 0;
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        List result = new ArrayList();
        // path is always printed, passed through Internal.sanitize, while each metadata value is
        // printed only when non-null.
        String pathEntry = "path=" + Internal.sanitize(this.path);
        result.add(pathEntry);
        EntityMetadata metadata = this.existingMetadata;
        if (metadata != null) {
            String existingEntry = "existingMetadata=" + metadata;
            result.add(existingEntry);
        }

        metadata = this.currentMetadata;
        if (metadata != null) {
            String currentEntry = "currentMetadata=" + metadata;
            result.add(currentEntry);
        }

        String joined = CollectionsKt.joinToString(result, ", ", "SourceEntity{", "}", -1, "...", null);
        return joined;
    }
}
