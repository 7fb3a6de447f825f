/*
 * Reads and writes Destination messages in protobuf wire format. decode walks tags until the
 * reader reports the end: it builds location from tag 1 and kind from tag 2 through their own
 * ADAPTER instances, and keeps any other tag as unknown bytes. The two encode methods write the
 * same two fields and those unknown bytes, either forward or back to front. encodedSize adds up
 * the same pieces, and redact copies the message without its unknown fields.
 */
package app.entity.proto;

import okio.ByteString;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.ReverseProtoWriter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Syntax;

import kotlin.reflect.KClass;

public final class DestinationAdapter extends ProtoAdapter {
    @Override
    public final Object redact(Object redacted) {
        Destination value = (Destination) redacted;
        return new Destination(value.location, value.kind, ByteString.EMPTY);
    }

    @Override
    public Object decode(ProtoReader reader) throws java.io.IOException {
        // The token from beginMessage must be handed back to endMessageAndGetUnknownFields once
        // nextTag returns -1. That call also yields the bytes gathered by readUnknownField.
        long token = reader.beginMessage();
        DestinationLocation location = null;
        DestinationDirectory kind = null;

        while(true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                return new Destination(location, kind, reader.endMessageAndGetUnknownFields(token));
            }

            // A repeated tag overwrites the earlier value, so the last occurrence wins.
            if (tag != 1) {
                if (tag != 2) {
                    reader.readUnknownField(tag);
                } else {
                    kind = (DestinationDirectory) DestinationDirectory.ADAPTER.decode(reader);
                }
            } else {
                location = (DestinationLocation) DestinationLocation.ADAPTER.decode(reader);
            }
        }
    }

    @Override
    public void encode(ProtoWriter writer, Object value) throws java.io.IOException {
        Destination destination = (Destination) value;
        DestinationLocation.ADAPTER.encodeWithTag(writer, 1, destination.location);
        DestinationDirectory.ADAPTER.encodeWithTag(writer, 2, destination.kind);
        writer.writeBytes(destination.unknownFields());
    }

    @Override
    public void encode(ReverseProtoWriter writer, Object value) throws java.io.IOException {
        // The reverse writer builds its output back to front, so the unknown bytes written first
        // end up after both fields. This gives the same layout the forward encode produces.
        Destination destination = (Destination) value;
        // Fields are written from the last tag to the first.
        writer.writeBytes(destination.unknownFields());
        DestinationDirectory.ADAPTER.encodeWithTag(writer, 2, destination.kind);
        DestinationLocation.ADAPTER.encodeWithTag(writer, 1, destination.location);
    }

    @Override
    public int encodedSize(Object value) {
        Destination destination = (Destination) value;
        int unknownSize = destination.unknownFields().size();
        // The sum must equal the bytes either encode method writes, because it serves as the
        // length prefix when a Destination is nested in another message.
        return unknownSize + DestinationLocation.ADAPTER.encodedSizeWithTag(1, destination.location) + DestinationDirectory.ADAPTER.encodedSizeWithTag(2, destination.kind);
    }

    public DestinationAdapter(FieldEncoding fieldEncoding, KClass messageType, Syntax syntax, Object identity) {
        super(fieldEncoding, messageType, null, syntax, identity);
    }
}
