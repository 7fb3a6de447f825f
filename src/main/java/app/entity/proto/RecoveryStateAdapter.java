/*
 * Converts RecoveryState to and from protobuf bytes using tags 1 to 4: started and completed as
 * INT64, entities as a nested RecoveryEntities, and failures as repeated strings. decode starts
 * from the proto3 defaults and fills fields tag by tag. The two encode methods write the same tags
 * forward or from the end, and encodedSize predicts the resulting byte count. redact clears only
 * this message's unknown fields.
 */
package app.entity.proto;

import okio.ByteString;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.ReverseProtoWriter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Syntax;

import java.util.ArrayList;
import kotlin.reflect.KClass;

/**
 * Adapter for RecoveryState. Both encode methods and encodedSize must apply the same skip rule to each field, since encodedSize's
 * total follows those same conditions.
 */
public final class RecoveryStateAdapter extends ProtoAdapter {
    @Override
    public final Object redact(Object redacted) {
        RecoveryState value = (RecoveryState) redacted;
        // entities and failures pass through unchanged, so the nested RecoveryEntities keeps its
        // own unknown fields.
        return new RecoveryState(value.started, value.entities, value.failures, value.completed, ByteString.EMPTY);
    }

    @Override
    public Object decode(ProtoReader reader) throws java.io.IOException {
        // started defaults to 0 and completed to null. A missing tag 1 therefore reads as 0, while
        // a missing tag 4 stays distinguishable as null.
        long started = 0L;
        ArrayList failures = new ArrayList();
        Long completed = null;
        RecoveryEntities entities = null;
        long token = reader.beginMessage();

        while(true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                return new RecoveryState(started, entities, failures, completed, reader.endMessageAndGetUnknownFields(token));
            }

            ProtoAdapter longAdapter;
            switch(tag) {
                case 1:
                    longAdapter = ProtoAdapter.INT64;
                    started = ((Number)longAdapter.decode(reader)).longValue();
                    break;
                case 2:
                    entities = (RecoveryEntities) RecoveryEntities.ADAPTER.decode(reader);
                    break;
                case 3:
                    // Each tag-3 occurrence appends one string, keeping wire order; the list is
                    // copied when the RecoveryState is built.
                    failures.add(ProtoAdapter.STRING.decode(reader));
                    break;
                case 4:
                    longAdapter = ProtoAdapter.INT64;
                    completed = (Long)longAdapter.decode(reader);
                    break;
                // Unrecognized tags are kept as raw bytes and come back from
                // endMessageAndGetUnknownFields.
                default:
                    reader.readUnknownField(tag);
            }
        }
    }

    @Override
    public void encode(ProtoWriter writer, Object value) throws java.io.IOException {
        RecoveryState state = (RecoveryState) value;
        // A started of 0 is left out because it is the proto3 default, and it decodes back to 0.
        if (state.started != 0L) {
            ProtoAdapter.INT64.encodeWithTag(writer, 1, state.started);
        }

        if (state.entities != null) {
            RecoveryEntities.ADAPTER.encodeWithTag(writer, 2, state.entities);
        }

        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, state.failures);
        ProtoAdapter.INT64.encodeWithTag(writer, 4, state.completed);
        writer.writeBytes(state.unknownFields());
    }

    @Override
    public void encode(ReverseProtoWriter writer, Object value) throws java.io.IOException {
        // The reverse writer fills its output from the end, so writing the unknown bytes first
        // leaves them last in the finished output.
        RecoveryState state = (RecoveryState) value;
        // Fields are written from the last tag to the first.
        writer.writeBytes(state.unknownFields());
        ProtoAdapter.INT64.encodeWithTag(writer, 4, state.completed);
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, state.failures);
        if (state.entities != null) {
            RecoveryEntities.ADAPTER.encodeWithTag(writer, 2, state.entities);
        }

        if (state.started != 0L) {
            ProtoAdapter.INT64.encodeWithTag(writer, 1, state.started);
        }

    }

    @Override
    public int encodedSize(Object value) {
        RecoveryState state = (RecoveryState) value;
        int unknownSize = state.unknownFields().size();
        int size = unknownSize;
        // Mirrors the started and entities conditions in the two encode methods. Keep all three aligned.
        if (state.started != 0L) {
            // For example, started 1 adds 2 bytes: one for the tag-1 key and one for the varint 1.
            // Started 300 adds 3 bytes, since 300 needs two varint bytes.
            size = unknownSize + ProtoAdapter.INT64.encodedSizeWithTag(1, state.started);
        }

        if (state.entities != null) {
            size += RecoveryEntities.ADAPTER.encodedSizeWithTag(2, state.entities);
        }

        // The failures and completed terms are added with no condition, just as both encode
        // methods write them unconditionally.
        return size + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, state.failures) + ProtoAdapter.INT64.encodedSizeWithTag(4, state.completed);
    }

    public RecoveryStateAdapter(FieldEncoding fieldEncoding, KClass messageType, Syntax syntax, Object identity) {
        super(fieldEncoding, messageType, null, syntax, identity);
    }
}
