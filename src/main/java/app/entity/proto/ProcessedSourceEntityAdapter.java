/*
 * Reads and writes ProcessedSourceEntity in protobuf form. Fields 1 and 2 are int32 counters, and
 * fields 3 and 4 are nested messages handled by EntityMetadata.ADAPTER. Zero counters and null
 * nested values are not written, and encodedSize applies the same rules, so it matches the bytes
 * either encode method produces. decode passes its result to the entity constructor, so input
 * carrying both field 3 and field 4 ends in IllegalArgumentException instead of an object.
 */
package app.entity.proto;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.ReverseProtoWriter;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Syntax;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import okio.ByteString;

public final class ProcessedSourceEntityAdapter extends ProtoAdapter {
    @Override
    public final Object redact(Object redacted) {
        ProcessedSourceEntity value = (ProcessedSourceEntity) redacted;
        // left and right are passed on as they are, and only this message's own unknown bytes are
        // dropped.
        return new ProcessedSourceEntity(value.expectedParts, value.processedParts, value.left, value.right, ByteString.EMPTY);
    }

    @Override
    public final Object decode(final ProtoReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // The token is taken before reading tags, because endMessageAndGetUnknownFields(token) after the loop needs it
        // for the unknown fields.
        final long token = reader.beginMessage();
        var expectedParts = 0;
        var processedParts = 0;
        // These stay null until tag 3 or 4 is read. A repeated tag replaces the earlier value
        // instead of merging with it.
        Object left = null;
        Object right = null;
        while (true) {
            final int tag = reader.nextTag();
            if (tag == -1) {
                break;
            }
            final ProtoAdapter int32 = ProtoAdapter.INT32;
            switch (tag) {
                case 1:
                    expectedParts = ((Number)int32.decode(reader)).intValue();
                    break;
                case 2:
                    processedParts = ((Number)int32.decode(reader)).intValue();
                    break;
                case 3:
                    // The nested adapter reads one EntityMetadata message starting at the current
                    // position.
                    left = EntityMetadata.ADAPTER.decode(reader);
                    break;
                case 4:
                    right = EntityMetadata.ADAPTER.decode(reader);
                    break;
                default:
                    // Unrecognised tags are buffered so that endMessageAndGetUnknownFields can
                    // return them.
                    reader.readUnknownField(tag);
            }
        }
        final ByteString unknownFields = reader.endMessageAndGetUnknownFields(token);
        // If both tag 3 and tag 4 were present, the constructor throws here and no entity is
        // returned.
        return new ProcessedSourceEntity(expectedParts, processedParts, (EntityMetadata)left, (EntityMetadata)right, unknownFields);
    }

    @Override
    public final void encode(final ProtoWriter writer, final Object value) throws java.io.IOException {
        final ProcessedSourceEntity entity = (ProcessedSourceEntity)value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(entity, "value");
        final ProtoAdapter int32 = ProtoAdapter.INT32;
        if (entity.expectedParts != 0) {
            int32.encodeWithTag(writer, 1, entity.expectedParts);
        }
        if (entity.processedParts != 0) {
            int32.encodeWithTag(writer, 2, entity.processedParts);
        }
        // Wire's encodeWithTag writes nothing for a null value, so an unset side leaves no bytes
        // on the wire.
        EntityMetadata.ADAPTER.encodeWithTag(writer, 3, entity.left);
        EntityMetadata.ADAPTER.encodeWithTag(writer, 4, entity.right);
        writer.writeBytes(entity.unknownFields());
    }

    @Override
    public final void encode(final ReverseProtoWriter writer, final Object value) throws java.io.IOException {
        final ProcessedSourceEntity entity = (ProcessedSourceEntity)value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(entity, "value");
        // The reverse writer builds back to front, in the order unknown bytes, 4, 3, 2, 1, so the
        // final layout is 1, 2, 3, 4, then unknown bytes, the same as the forward encode.
        writer.writeBytes(entity.unknownFields());
        EntityMetadata.ADAPTER.encodeWithTag(writer, 4, entity.right);
        EntityMetadata.ADAPTER.encodeWithTag(writer, 3, entity.left);
        final ProtoAdapter int32 = ProtoAdapter.INT32;
        if (entity.processedParts != 0) {
            int32.encodeWithTag(writer, 2, entity.processedParts);
        }
        if (entity.expectedParts != 0) {
            int32.encodeWithTag(writer, 1, entity.expectedParts);
        }
    }

    @Override
    public final int encodedSize(final Object value) {
        final ProcessedSourceEntity entity = (ProcessedSourceEntity)value;
        Intrinsics.checkNotNullParameter(entity, "value");
        var result = entity.unknownFields().size();
        final ProtoAdapter int32 = ProtoAdapter.INT32;
        if (entity.expectedParts != 0) {
            result += int32.encodedSizeWithTag(1, entity.expectedParts);
        }
        if (entity.processedParts != 0) {
            result += int32.encodedSizeWithTag(2, entity.processedParts);
        }
        // A null nested value sizes to 0, which matches encode skipping it. For example,
        // expectedParts=1 and processedParts=1, with both sides null and no unknown bytes, gives 2
        // + 2 = 4 bytes.
        return (result + EntityMetadata.ADAPTER.encodedSizeWithTag(3, entity.left)) + EntityMetadata.ADAPTER.encodedSizeWithTag(4, entity.right);
    }

    public ProcessedSourceEntityAdapter(
        final FieldEncoding fieldEncoding,
        final KClass kClass,
        Syntax syntax,
        final Object identityValue
    ) {
        // The null third argument fills ProtoAdapter's type URL slot.
        super(fieldEncoding, kClass, null, syntax, identityValue);
    }
}
