/*
 * Reads and writes PendingTargetEntity as protobuf, mapping field 1 to expectedParts and field 2
 * to processedParts as int32 varints. decode loops over tags until the message ends, and the last
 * value wins for each known tag. Any other tag is kept as unknown bytes and attached to the
 * result. The forward and reverse encode methods and encodedSize all omit a zero counter, so the
 * computed size agrees with what is written. redact strips only the unknown bytes.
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

public final class PendingTargetEntityAdapter extends ProtoAdapter {
    @Override
    public final Object redact(Object redacted) {
        PendingTargetEntity value = (PendingTargetEntity) redacted;
        // The counters are copied unchanged and ByteString.EMPTY replaces the retained unknown
        // bytes.
        return new PendingTargetEntity(value.expectedParts, value.processedParts, ByteString.EMPTY);
    }

    @Override
    public final Object decode(final ProtoReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // The token must be taken before the first tag, since endMessageAndGetUnknownFields(token) below uses it to
        // collect the unknown fields.
        final long token = reader.beginMessage();
        // Fields missing from the input stay at these zeros, which is the same value encode
        // chooses not to write.
        var expectedParts = 0;
        var processedParts = 0;
        while (true) {
            final int tag = reader.nextTag();
            // -1 signals the end of this message, not of the whole stream.
            if (tag == -1) {
                break;
            }
            final ProtoAdapter int32 = ProtoAdapter.INT32;
            switch (tag) {
                case 1:
                    // A second tag 1 replaces the earlier value rather than failing.
                    expectedParts = ((Number)int32.decode(reader)).intValue();
                    break;
                case 2:
                    processedParts = ((Number)int32.decode(reader)).intValue();
                    break;
                default:
                    // Unrecognised tags are read and buffered here instead of failing the decode.
                    reader.readUnknownField(tag);
            }
        }
        // Returns the bytes buffered by readUnknownField, or an empty ByteString if no unknown tag
        // was seen.
        final ByteString unknownFields = reader.endMessageAndGetUnknownFields(token);
        return new PendingTargetEntity(expectedParts, processedParts, unknownFields);
    }

    @Override
    public final void encode(final ProtoWriter writer, final Object value) throws java.io.IOException {
        final PendingTargetEntity entity = (PendingTargetEntity)value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(entity, "value");
        final ProtoAdapter int32 = ProtoAdapter.INT32;
        // For example, expectedParts=0 and processedParts=5 with no unknown bytes writes only
        // field 2, two bytes: key 0x10, then value 0x05.
        if (entity.expectedParts != 0) {
            int32.encodeWithTag(writer, 1, entity.expectedParts);
        }
        if (entity.processedParts != 0) {
            int32.encodeWithTag(writer, 2, entity.processedParts);
        }
        // Unknown bytes follow the known fields.
        writer.writeBytes(entity.unknownFields());
    }

    @Override
    public final void encode(final ReverseProtoWriter writer, final Object value) throws java.io.IOException {
        final PendingTargetEntity entity = (PendingTargetEntity)value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(entity, "value");
        // ReverseProtoWriter builds its output back to front, so unknown bytes go in first and
        // field 1 last. The result matches the forward encode's layout of 1, 2, then unknown
        // bytes.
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
        final PendingTargetEntity entity = (PendingTargetEntity)value;
        Intrinsics.checkNotNullParameter(entity, "value");
        // The zero checks here must stay identical to the encode methods. A negative counter adds
        // one key byte plus ten varint bytes.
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

    public PendingTargetEntityAdapter(
        final FieldEncoding fieldEncoding,
        final KClass kClass,
        Syntax syntax,
        final Object identityValue
    ) {
        // null occupies ProtoAdapter's type URL parameter.
        super(fieldEncoding, kClass, null, syntax, identityValue);
    }
}
