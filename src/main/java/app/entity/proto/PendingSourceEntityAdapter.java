/*
 * Converts PendingSourceEntity to and from protobuf bytes, with field 1 as expectedParts and field
 * 2 as processedParts, both int32 varints. decode reads tags until the message ends, keeps the
 * last value seen for each known tag and buffers every other tag as unknown bytes. Both encode
 * methods and encodedSize share one rule, that a zero counter is omitted, so the size reported
 * matches the bytes written. redact returns a copy without the unknown bytes.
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

public final class PendingSourceEntityAdapter extends ProtoAdapter {
    @Override
    public final Object redact(Object redacted) {
        PendingSourceEntity value = (PendingSourceEntity) redacted;
        // Both counters are kept and only the unknown-field bytes are dropped.
        return new PendingSourceEntity(value.expectedParts, value.processedParts, ByteString.EMPTY);
    }

    @Override
    public final Object decode(final ProtoReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // The token is taken before any tag is read, because endMessageAndGetUnknownFields(token) after the loop
        // depends on it for the unknown fields.
        final long token = reader.beginMessage();
        // These zero defaults are what a missing field decodes to, which mirrors encode skipping
        // zeros.
        var expectedParts = 0;
        var processedParts = 0;
        while (true) {
            final int tag = reader.nextTag();
            // nextTag returns -1 once this message's bytes are used up.
            if (tag == -1) {
                break;
            }
            final ProtoAdapter int32 = ProtoAdapter.INT32;
            switch (tag) {
                case 1:
                    // If tag 1 appears more than once, each read overwrites the last, so the final
                    // occurrence wins.
                    expectedParts = ((Number)int32.decode(reader)).intValue();
                    break;
                case 2:
                    processedParts = ((Number)int32.decode(reader)).intValue();
                    break;
                default:
                    // Any other tag goes to readUnknownField instead of failing the decode.
                    reader.readUnknownField(tag);
            }
        }
        // Returns the bytes that readUnknownField collected during the loop, or an empty
        // ByteString if there were none.
        final ByteString unknownFields = reader.endMessageAndGetUnknownFields(token);
        return new PendingSourceEntity(expectedParts, processedParts, unknownFields);
    }

    @Override
    public final void encode(final ProtoWriter writer, final Object value) throws java.io.IOException {
        final PendingSourceEntity entity = (PendingSourceEntity)value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(entity, "value");
        final ProtoAdapter int32 = ProtoAdapter.INT32;
        // Zero is skipped. For example, expectedParts=3 and processedParts=0 with no unknown bytes
        // writes only field 1, two bytes: key 0x08, then value 0x03.
        if (entity.expectedParts != 0) {
            int32.encodeWithTag(writer, 1, entity.expectedParts);
        }
        if (entity.processedParts != 0) {
            int32.encodeWithTag(writer, 2, entity.processedParts);
        }
        // Unknown bytes go after the known fields, unchanged from the form in which decode
        // captured them.
        writer.writeBytes(entity.unknownFields());
    }

    @Override
    public final void encode(final ReverseProtoWriter writer, final Object value) throws java.io.IOException {
        final PendingSourceEntity entity = (PendingSourceEntity)value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(entity, "value");
        // ReverseProtoWriter fills its output from the end backwards, so the steps run in reverse:
        // unknown bytes first and field 1 last. This gives the same final byte order as the
        // forward encode.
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
        final PendingSourceEntity entity = (PendingSourceEntity)value;
        Intrinsics.checkNotNullParameter(entity, "value");
        // This must mirror both encode methods, with the same zero checks plus the unknown bytes.
        // A negative counter costs one key byte and ten varint bytes.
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

    public PendingSourceEntityAdapter(
        final FieldEncoding fieldEncoding,
        final KClass kClass,
        Syntax syntax,
        final Object identityValue
    ) {
        // The null third argument fills ProtoAdapter's type URL slot.
        super(fieldEncoding, kClass, null, syntax, identityValue);
    }
}
