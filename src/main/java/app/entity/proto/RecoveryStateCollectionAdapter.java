/*
 * Reads and writes RecoveryStateCollection, whose only field, tag 1, is a map handled by a second
 * adapter created lazily on first use. decode merges every tag-1 entry into one insertion-ordered
 * map. The two encode methods pass the whole map to that lazy adapter under tag 1, and encodedSize
 * asks the same adapter for its size. decode, both encode paths and encodedSize all share that one
 * lazy instance.
 */
package app.entity.proto;

import okio.ByteString;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.ReverseProtoWriter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Syntax;
import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.reflect.KClass;

public final class RecoveryStateCollectionAdapter extends ProtoAdapter {
    @Override
    public final Object redact(Object redacted) {
        RecoveryStateCollection value = (RecoveryStateCollection) redacted;
        // Keeps the same map and drops only the unknown fields.
        return new RecoveryStateCollection(value.collection, ByteString.EMPTY);
    }

    public final Lazy entryAdapter;

    public RecoveryStateCollectionAdapter(KClass messageType) {
        super(FieldEncoding.LENGTH_DELIMITED, messageType, null, Syntax.PROTO_3, (Object)null);
        // Adapter for the map entries of field 1.
        this.entryAdapter = LazyKt.lazy(new FieldAdapterProvider(13));
    }

    @Override
    public Object decode(ProtoReader reader) throws java.io.IOException {
        // LinkedHashMap keeps keys in first-seen order. A key seen again takes the newer value but
        // keeps its first position.
        Map collection = new LinkedHashMap();
        long token = reader.beginMessage();

        while(true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                return new RecoveryStateCollection(collection, reader.endMessageAndGetUnknownFields(token));
            }

            if (tag == 1) {
                // Each tag-1 occurrence decodes to a Map through the lazy adapter and is merged
                // in, so a repeated key resolves to the last value read.
                collection.putAll((Map)((ProtoAdapter)this.entryAdapter.getValue()).decode(reader));
            } else {
                reader.readUnknownField(tag);
            }
        }
    }

    @Override
    public void encode(ProtoWriter writer, Object value) throws java.io.IOException {
        RecoveryStateCollection stateCollection = (RecoveryStateCollection) value;
        ((ProtoAdapter)this.entryAdapter.getValue()).encodeWithTag(writer, 1, stateCollection.collection);
        writer.writeBytes(stateCollection.unknownFields());
    }

    @Override
    public void encode(ReverseProtoWriter writer, Object value) throws java.io.IOException {
        RecoveryStateCollection stateCollection = (RecoveryStateCollection) value;
        writer.writeBytes(stateCollection.unknownFields());
        ((ProtoAdapter)this.entryAdapter.getValue()).encodeWithTag(writer, 1, stateCollection.collection);
    }

    @Override
    public int encodedSize(Object value) {
        RecoveryStateCollection stateCollection = (RecoveryStateCollection) value;
        int unknownSize = stateCollection.unknownFields().size();
        return unknownSize + ((ProtoAdapter)this.entryAdapter.getValue()).encodedSizeWithTag(1, stateCollection.collection);
    }
}
