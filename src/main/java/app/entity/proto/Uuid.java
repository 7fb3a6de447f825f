/*
 * Wire protobuf message holding a UUID as two signed 64-bit halves, with its own ProtoAdapter for
 * reading, writing and sizing. decode and encode mirror each other: encode skips a half equal to
 * zero, and decode starts both halves at zero, so an absent field and a zero field read back the
 * same. Fields the adapter does not know are kept as raw bytes through decode and encode, and they
 * take part in equality and hashing.
 */
package app.entity.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.Syntax;
import java.io.IOException;
import java.util.Objects;
import kotlin.jvm.internal.Reflection;
import okio.ByteString;

/**
 * A UUID as a message: 1 most_significant_bits, 2 least_significant_bits (int64).
 */
public final class Uuid extends Message {
    /**
     * The adapter is created while the class initialises, before any Uuid exists, and every
     * constructor hands it to Message.
     */
    public static final ProtoAdapter ADAPTER = new ProtoAdapter(FieldEncoding.LENGTH_DELIMITED,
            Reflection.getOrCreateKotlinClass(Uuid.class), null, Syntax.PROTO_3, null) {
        @Override
        public Object decode(ProtoReader reader) throws IOException {
            long mostSignificantBits = 0L;
            long leastSignificantBits = 0L;
            long token = reader.beginMessage();
            // Tags are read until -1 marks the end of this message; a repeated tag overwrites the
            // earlier value, so the last one wins.
            for (int tag = reader.nextTag(); tag != -1; tag = reader.nextTag()) {
                if (tag == 1) {
                    mostSignificantBits = (Long) ProtoAdapter.INT64.decode(reader);
                } else if (tag == 2) {
                    leastSignificantBits = (Long) ProtoAdapter.INT64.decode(reader);
                } else {
                    // Unknown tags are skipped here but recorded, and
                    // endMessageAndGetUnknownFields returns them as bytes for the new Uuid.
                    reader.readUnknownField(tag);
                }
            }
            return new Uuid(mostSignificantBits, leastSignificantBits, reader.endMessageAndGetUnknownFields(token));
        }

        @Override
        public void encode(ProtoWriter writer, Object value) throws IOException {
            Uuid record = (Uuid) value;
            // Zero halves are left out, as proto3 does for default values; for example Uuid(0, 7)
            // writes only field 2, and decoding it gives mostSignificantBits 0 again.
            if (record.mostSignificantBits != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, record.mostSignificantBits);
            if (record.leastSignificantBits != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, record.leastSignificantBits);
            writer.writeBytes(record.unknownFields());
        }

        @Override
        public int encodedSize(Object value) {
            Uuid record = (Uuid) value;
            // Must count exactly what encode writes: the unknown bytes plus each non-zero half
            // with its tag, so a Uuid(0, 0) with no unknown fields has size 0.
            int size = record.unknownFields().size();
            if (record.mostSignificantBits != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, record.mostSignificantBits);
            if (record.leastSignificantBits != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, record.leastSignificantBits);
            return size;
        }

        @Override
        public Object redact(Object value) {
            Uuid record = (Uuid) value;
            // Redaction keeps both halves and drops only the unknown fields.
            return new Uuid(record.mostSignificantBits, record.leastSignificantBits, ByteString.EMPTY);
        }
    };

    public final long mostSignificantBits;
    public final long leastSignificantBits;

    public Uuid(long mostSignificantBits, long leastSignificantBits, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.mostSignificantBits = mostSignificantBits;
        this.leastSignificantBits = leastSignificantBits;
    }

    public Uuid(long mostSignificantBits, long leastSignificantBits) {
        this(mostSignificantBits, leastSignificantBits, ByteString.EMPTY);
    }

    @Override
    public Message.Builder newBuilder() {
        // Builders are not offered; instances come from the constructors or from decode.
        throw new AssertionError("Builders are deprecated and only available in a javaInterop build");
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Uuid)) return false;
        Uuid that = (Uuid) other;
        // Two Uuids with the same halves are still unequal if their unknown fields differ.
        return unknownFields().equals(that.unknownFields()) && mostSignificantBits == that.mostSignificantBits
                && leastSignificantBits == that.leastSignificantBits;
    }

    @Override
    public int hashCode() {
        return Objects.hash(unknownFields(), mostSignificantBits, leastSignificantBits);
    }

    @Override
    public String toString() {
        return "Uuid{mostSignificantBits=" + mostSignificantBits + ", leastSignificantBits=" + leastSignificantBits + "}";
    }
}
