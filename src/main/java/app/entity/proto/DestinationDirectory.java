/*
 * Holds a target directory path and a keepDefaultStructure flag, and its ADAPTER turns them into
 * protobuf bytes and back under proto3 rules. Encoding writes a field only when it differs from
 * its default, an empty string or false. Decoding starts from those same defaults, so absent
 * fields come back as default values. encodedSize applies the same two tests as encode, so the two
 * must change together.
 */
package app.entity.proto;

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
 * Recovery destination "into a directory": 1 path, 2 keep_default_structure.
 */
public final class DestinationDirectory extends Message {
    public static final ProtoAdapter ADAPTER = new ProtoAdapter(FieldEncoding.LENGTH_DELIMITED,
            Reflection.getOrCreateKotlinClass(DestinationDirectory.class), null, Syntax.PROTO_3, null) {
        @Override
        public Object decode(ProtoReader reader) throws IOException {
            // These defaults are used when a tag is missing from the input. A repeated tag keeps
            // its last value.
            String path = "";
            boolean keepDefaultStructure = false;
            long token = reader.beginMessage();
            for (int tag = reader.nextTag(); tag != -1; tag = reader.nextTag()) {
                if (tag == 1) {
                    path = (String) ProtoAdapter.STRING.decode(reader);
                } else if (tag == 2) {
                    keepDefaultStructure = (Boolean) ProtoAdapter.BOOL.decode(reader);
                } else {
                    // Other tags are kept as unknown fields and written back by encode after path
                    // and flag.
                    reader.readUnknownField(tag);
                }
            }
            return new DestinationDirectory(path, keepDefaultStructure, reader.endMessageAndGetUnknownFields(token));
        }

        @Override
        public void encode(ProtoWriter writer, Object value) throws IOException {
            DestinationDirectory kind = (DestinationDirectory) value;
            // Example: an empty path with the flag false writes only the unknown bytes, so a fresh
            // message encodes to zero bytes and decodes back equal.
            if (!kind.path.isEmpty()) ProtoAdapter.STRING.encodeWithTag(writer, 1, kind.path);
            if (kind.keepDefaultStructure) ProtoAdapter.BOOL.encodeWithTag(writer, 2, true);
            writer.writeBytes(kind.unknownFields());
        }

        @Override
        public int encodedSize(Object value) {
            DestinationDirectory kind = (DestinationDirectory) value;
            int size = kind.unknownFields().size();
            if (!kind.path.isEmpty()) size += ProtoAdapter.STRING.encodedSizeWithTag(1, kind.path);
            // Only true is ever written for tag 2, since false is the default and is skipped.
            if (kind.keepDefaultStructure) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, true);
            return size;
        }

        @Override
        public Object redact(Object value) {
            DestinationDirectory kind = (DestinationDirectory) value;
            // Both fields are kept, and only the unknown bytes are dropped.
            return new DestinationDirectory(kind.path, kind.keepDefaultStructure, ByteString.EMPTY);
        }
    };

    public final String path;
    public final boolean keepDefaultStructure;

    public DestinationDirectory(String path, boolean keepDefaultStructure, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.path = path;
        this.keepDefaultStructure = keepDefaultStructure;
    }

    @Override
    public Message.Builder newBuilder() {
        throw new AssertionError("Builders are deprecated and only available in a javaInterop build");
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DestinationDirectory)) return false;
        DestinationDirectory that = (DestinationDirectory) other;
        // Equality compares the path, the flag and the unknown bytes.
        return unknownFields().equals(that.unknownFields()) && path.equals(that.path) && keepDefaultStructure == that.keepDefaultStructure;
    }

    @Override
    public int hashCode() {
        return Objects.hash(unknownFields(), path, keepDefaultStructure);
    }

    @Override
    public String toString() {
        // The path goes through Internal.sanitize before it is printed.
        return "DestinationDirectory{path=" + Internal.sanitize(path) + ", keepDefaultStructure=" + keepDefaultStructure + "}";
    }
}
