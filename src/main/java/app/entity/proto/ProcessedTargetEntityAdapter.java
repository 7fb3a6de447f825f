/*
 * Encodes and decodes ProcessedTargetEntity as protobuf, with field 1 as expectedParts and field 2
 * as processedParts, both int32 varints. decode scans tags to the end of the message, keeps the
 * last value of each known tag and retains all other tags as unknown bytes. The two encode methods
 * and encodedSize share the rule that zero counters are omitted, so the computed size matches the
 * written bytes. redact drops the unknown bytes and keeps the counters.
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

public final class ProcessedTargetEntityAdapter extends ProtoAdapter {
    @Override
    public final Object redact(Object redacted) {
        ProcessedTargetEntity value = (ProcessedTargetEntity) redacted;
        // The counters are carried over and the unknown bytes are replaced with ByteString.EMPTY.
        return new ProcessedTargetEntity(value.expectedParts, value.processedParts, ByteString.EMPTY);
    }

    @Override
    public final Object decode(final ProtoReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // The token is captured before the first tag so that endMessageAndGetUnknownFields(token) can return the
        // unknown fields afterwards.
        final long token = reader.beginMessage();
        // Zero is what a missing field decodes to, which is consistent with encode never writing
        // zeros.
        var expectedParts = 0;
        var processedParts = 0;
        while (true) {
            final int tag = reader.nextTag();
            // nextTag gives -1 when this message's bytes are exhausted.
            if (tag == -1) {
                break;
            }
            final ProtoAdapter int32 = ProtoAdapter.INT32;
            switch (tag) {
                case 1:
                    // A repeated tag 1 overwrites the earlier value, so the last one wins.
                    expectedParts = ((Number)int32.decode(reader)).intValue();
                    break;
                case 2:
                    processedParts = ((Number)int32.decode(reader)).intValue();
                    break;
                default:
                    // Any other tag is buffered as unknown bytes instead of failing the decode.
                    reader.readUnknownField(tag);
            }
        }
        // Returns what readUnknownField buffered, or an empty ByteString if nothing was unknown.
        final ByteString unknownFields = reader.endMessageAndGetUnknownFields(token);
        return new ProcessedTargetEntity(expectedParts, processedParts, unknownFields);
    }

    @Override
    public final void encode(final ProtoWriter writer, final Object value) throws java.io.IOException {
        final ProcessedTargetEntity entity = (ProcessedTargetEntity)value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(entity, "value");
        final ProtoAdapter int32 = ProtoAdapter.INT32;
        // For example, expectedParts=7 and processedParts=7 with no unknown bytes writes four
        // bytes: 0x08 0x07 0x10 0x07.
        if (entity.expectedParts != 0) {
            int32.encodeWithTag(writer, 1, entity.expectedParts);
        }
        if (entity.processedParts != 0) {
            int32.encodeWithTag(writer, 2, entity.processedParts);
        }
        // Unknown bytes are written after the known fields.
        writer.writeBytes(entity.unknownFields());
    }

    @Override
    public final void encode(final ReverseProtoWriter writer, final Object value) throws java.io.IOException {
        final ProcessedTargetEntity entity = (ProcessedTargetEntity)value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(entity, "value");
        // Because ReverseProtoWriter fills from the end, the reverse call order here (unknown
        // bytes, 2, 1) yields the same layout as the forward encode.
        writer.writeBytes(entity.unknownFields());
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
        final ProcessedTargetEntity entity = (ProcessedTargetEntity)value;
        Intrinsics.checkNotNullParameter(entity, "value");
        // This must use the same zero checks as both encode methods. A negative counter takes ten
        // varint bytes plus one key byte.
        var result = entity.unknownFields().size();
        final ProtoAdapter int32 = ProtoAdapter.INT32;
        if (entity.expectedParts != 0) {
            result += int32.encodedSizeWithTag(1, entity.expectedParts);
        }
        if (entity.processedParts != 0) {
            result += int32.encodedSizeWithTag(2, entity.processedParts);
        }
        return result;
    }

    public ProcessedTargetEntityAdapter(
        final FieldEncoding fieldEncoding,
        final KClass kClass,
        Syntax syntax,
        final Object identityValue
    ) {
        // null is given for ProtoAdapter's type URL parameter.
        super(fieldEncoding, kClass, null, syntax, identityValue);
    }
}
