/*
 * Holds a path, an optional Destination and optional existing and current EntityMetadata as an
 * immutable protobuf message encoded by TargetEntityAdapter. The constructor stores all four as
 * given, so any field other than path may be null, and equals, hashCode and toString each handle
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

public final class TargetEntity extends Message {
    @Override
    public Message.Builder newBuilder() {
        // Always throws, so instances come only from the constructor or from
        // TargetEntityAdapter.decode.
        throw new AssertionError("Builders are deprecated and only available in a javaInterop build");
    }

    public static final TargetEntityAdapter ADAPTER;
    public final String path;
    public final Destination destination;
    public final EntityMetadata existingMetadata;
    public final EntityMetadata currentMetadata;

    static {
        FieldEncoding fieldEncoding = FieldEncoding.LENGTH_DELIMITED;
        final KClass messageType = Reflection.getOrCreateKotlinClass(TargetEntity.class);
        Syntax syntax = Syntax.PROTO_3;
        // Builds the adapter as length-delimited proto3 with a null identity; it must exist before
        // any constructor passes it to Message.
        ADAPTER = new TargetEntityAdapter(fieldEncoding, messageType, syntax, (Object)null);
    }

    public TargetEntity(String path, Destination destination, EntityMetadata existingMetadata, EntityMetadata currentMetadata, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.path = path;
        this.destination = destination;
        this.existingMetadata = existingMetadata;
        this.currentMetadata = currentMetadata;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof TargetEntity)) {
            return false;
        } else {
            // Compares unknownFields() first, then path, destination and both metadata values. areEqual
            // accepts null on either side.
            return !Intrinsics.areEqual(this.unknownFields(), ((TargetEntity)other).unknownFields()) ? false : (!Intrinsics.areEqual(this.path, ((TargetEntity)other).path) ? false : (!Intrinsics.areEqual(this.destination, ((TargetEntity)other).destination) ? false : (!Intrinsics.areEqual(this.existingMetadata, ((TargetEntity)other).existingMetadata) ? false : Intrinsics.areEqual(this.currentMetadata, ((TargetEntity)other).currentMetadata))));
        }
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        // 0 means not yet cached, so a hash that truly equals 0 is recomputed each time.
        if (result == 0) {
            result = this.unknownFields().hashCode() * 37;
            // path goes through StringHashCombiner.mixHash with the running result and 37. Each
            // nullable field then adds its hash, or 0 when null, and every term but the last is
            // multiplied by 37.
            result = StringHashCombiner.mixHash(result, 37, this.path);
            Destination destination = this.destination;
            result = (result + (destination != null ? destination.hashCode() : 0)) * 37;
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
        // path always appears, passed through Internal.sanitize. destination and the two metadata
        // values appear only when non-null, so with all three null the output holds just the path
        // entry.
        String pathEntry = "path=" + Internal.sanitize(this.path);
        result.add(pathEntry);
        Destination destination = this.destination;
        if (destination != null) {
            String destinationEntry = "destination=" + destination;
            result.add(destinationEntry);
        }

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

        String joined = CollectionsKt.joinToString(result, ", ", "TargetEntity{", "}", -1, "...", null);
        return joined;
    }
}
