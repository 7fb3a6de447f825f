/*
 * A message with no declared fields, whose only content is its unknown bytes. The ADAPTER reads
 * every tag into those bytes and writes them back unchanged. Decode, encode, size, equality and
 * hashing all depend only on those bytes.
 */
package app.entity.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.Syntax;
import java.io.IOException;
import kotlin.jvm.internal.Reflection;
import okio.ByteString;

/**
 * Empty marker of a recovery destination that keeps each file at its original location.
 */
public final class DestinationLocation extends Message {
    public static final ProtoAdapter ADAPTER = new ProtoAdapter(FieldEncoding.LENGTH_DELIMITED,
            Reflection.getOrCreateKotlinClass(DestinationLocation.class), null, Syntax.PROTO_3, null) {
        @Override
        public Object decode(ProtoReader reader) throws IOException {
            long token = reader.beginMessage();
            for (int tag = reader.nextTag(); tag != -1; tag = reader.nextTag()) {
                // No field is declared, so every tag counts as unknown and all input is kept.
                reader.readUnknownField(tag);
            }
            return new DestinationLocation(reader.endMessageAndGetUnknownFields(token));
        }

        @Override
        public void encode(ProtoWriter writer, Object value) throws IOException {
            // The stored bytes are written verbatim, so a decode followed by an encode reproduces
            // the input fields.
            writer.writeBytes(((DestinationLocation) value).unknownFields());
        }

        @Override
        public int encodedSize(Object value) {
            // This is zero for a message built with ByteString.EMPTY.
            return ((DestinationLocation) value).unknownFields().size();
        }

        @Override
        public Object redact(Object value) {
            // With no fields to keep, redacting always gives an empty message.
            return new DestinationLocation(ByteString.EMPTY);
        }
    };

    public DestinationLocation(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Message.Builder newBuilder() {
        throw new AssertionError("Builders are deprecated and only available in a javaInterop build");
    }

    @Override
    public boolean equals(Object other) {
        // Two instances are equal exactly when their unknown bytes match, and hashCode below
        // follows the same rule.
        return other == this || (other instanceof DestinationLocation && unknownFields().equals(((DestinationLocation) other).unknownFields()));
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        // The unknown bytes are never printed, so every instance shows the same text.
        return "DestinationLocation{}";
    }
}
