/*
 * Defines the protobuf message Target, with one string field device under tag 1, and its Wire
 * adapter. decode, encode and encodedSize must agree: encode and encodedSize both skip an empty
 * device, since proto3 leaves default values unwritten, and all three carry unknown fields through
 * so they survive a decode and re-encode. Example: device empty with no unknown fields encodes to
 * zero bytes with encodedSize 0, and decoding zero bytes gives device empty again.
 */
package app.target;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.Syntax;
import com.squareup.wire.internal.Internal;
import java.io.IOException;
import java.util.Objects;
import kotlin.jvm.internal.Reflection;
import okio.ByteString;

/**
 * Target of a command: 1 device (the id of the device it is meant for, empty for all).
 */
public final class Target extends Message {
    public static final ProtoAdapter ADAPTER = new ProtoAdapter(FieldEncoding.LENGTH_DELIMITED,
            Reflection.getOrCreateKotlinClass(Target.class), null, Syntax.PROTO_3, null) {
        @Override
        public Object decode(ProtoReader reader) throws IOException {
            String device = "";
            long token = reader.beginMessage();
            for (int tag = reader.nextTag(); tag != -1; tag = reader.nextTag()) {
                // Any other tag is kept as an unknown field. If tag 1 appears twice, the last
                // value wins.
                if (tag == 1) {
                    device = (String) ProtoAdapter.STRING.decode(reader);
                } else {
                    reader.readUnknownField(tag);
                }
            }
            return new Target(device, reader.endMessageAndGetUnknownFields(token));
        }

        @Override
        public void encode(ProtoWriter writer, Object value) throws IOException {
            Target target = (Target) value;
            if (!target.device.isEmpty()) ProtoAdapter.STRING.encodeWithTag(writer, 1, target.device);
            writer.writeBytes(target.unknownFields());
        }

        @Override
        public int encodedSize(Object value) {
            Target target = (Target) value;
            int size = target.unknownFields().size();
            if (!target.device.isEmpty()) size += ProtoAdapter.STRING.encodedSizeWithTag(1, target.device);
            return size;
        }

        @Override
        public Object redact(Object value) {
            Target target = (Target) value;
            // Keeps device and drops only the unknown fields.
            return new Target(target.device, ByteString.EMPTY);
        }
    };

    public final String device;

    public Target(String device, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.device = device;
    }

    @Override
    public Message.Builder newBuilder() {
        throw new AssertionError("Builders are deprecated and only available in a javaInterop build");
    }

    @Override
    public boolean equals(Object other) {
        // Unknown fields take part, so two Targets with the same device but different unknown
        // fields are unequal; hashCode uses the same two values to stay consistent with this.
        if (other == this) return true;
        if (!(other instanceof Target)) return false;
        Target that = (Target) other;
        return unknownFields().equals(that.unknownFields()) && device.equals(that.device);
    }

    @Override
    public int hashCode() {
        return Objects.hash(unknownFields(), device);
    }

    @Override
    public String toString() {
        return "Target{device=" + Internal.sanitize(device) + "}";
    }
}
