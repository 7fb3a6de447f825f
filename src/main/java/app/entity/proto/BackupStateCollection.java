/*
 * Holds a map from string keys to BackupState values and converts it to and from protobuf bytes
 * through the ADAPTER defined here. Decoding, encoding and size calculation all fetch the same
 * string-to-BackupState map adapter from collectionAdapter, which FieldAdapterProvider kind 0
 * builds on first use and which is kept for every later call. Bytes under tags other than 1 are
 * carried in the unknown fields, so a decode followed by an encode writes them back.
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
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;
import okio.ByteString;

/**
 * Backup operation states by operation id: 1 collection (map of string to BackupState).
 */
public final class BackupStateCollection extends Message {
    /**
     * This is static, so all instances share it. The map adapter is created at the first getValue
     * call, not when the class loads.
     */
    static final Lazy collectionAdapter = LazyKt.lazy(new FieldAdapterProvider(0));

    public static final ProtoAdapter ADAPTER = new ProtoAdapter(FieldEncoding.LENGTH_DELIMITED,
            Reflection.getOrCreateKotlinClass(BackupStateCollection.class), null, Syntax.PROTO_3, null) {
        @Override
        public Object decode(ProtoReader reader) throws IOException {
            Map collection = new LinkedHashMap();
            long token = reader.beginMessage();
            for (int tag = reader.nextTag(); tag != -1; tag = reader.nextTag()) {
                if (tag == 1) {
                    // Every tag 1 record is merged in, so a key seen twice keeps the value from
                    // its last occurrence.
                    collection.putAll((Map) ((ProtoAdapter) collectionAdapter.getValue()).decode(reader));
                } else {
                    // Skipped tags are gathered and returned by endMessageAndGetUnknownFields
                    // below.
                    reader.readUnknownField(tag);
                }
            }
            return new BackupStateCollection(collection, reader.endMessageAndGetUnknownFields(token));
        }

        @Override
        public void encode(ProtoWriter writer, Object value) throws IOException {
            BackupStateCollection message = (BackupStateCollection) value;
            ((ProtoAdapter) collectionAdapter.getValue()).encodeWithTag(writer, 1, message.collection);
            writer.writeBytes(message.unknownFields());
        }

        @Override
        public int encodedSize(Object value) {
            BackupStateCollection message = (BackupStateCollection) value;
            // This must count exactly what encode writes: the tag 1 map entries plus the unknown
            // bytes.
            return message.unknownFields().size() + ((ProtoAdapter) collectionAdapter.getValue()).encodedSizeWithTag(1, message.collection);
        }

        @Override
        public Object redact(Object value) {
            // Only the unknown fields are dropped. The map and its BackupState values are reused
            // unchanged, not redacted.
            return new BackupStateCollection(((BackupStateCollection) value).collection, ByteString.EMPTY);
        }
    };

    public final Map collection;

    public BackupStateCollection(Map collection, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Internal.immutableCopyOf stores an unmodifiable copy, so later changes to the caller's
        // map do not alter this message.
        this.collection = Internal.immutableCopyOf("collection", collection);
    }

    @Override
    public Message.Builder newBuilder() {
        throw new AssertionError("Builders are deprecated and only available in a javaInterop build");
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BackupStateCollection)) return false;
        BackupStateCollection that = (BackupStateCollection) other;
        // Unknown bytes take part in equality, so two messages with the same map but different
        // unknown fields are not equal. hashCode follows the same rule.
        return unknownFields().equals(that.unknownFields()) && collection.equals(that.collection);
    }

    @Override
    public int hashCode() {
        return Objects.hash(unknownFields(), collection);
    }

    @Override
    public String toString() {
        // An empty map prints as BackupStateCollection{}.
        return "BackupStateCollection{" + (collection.isEmpty() ? "" : "collection=" + collection) + "}";
    }
}
