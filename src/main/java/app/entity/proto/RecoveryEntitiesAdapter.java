/*
 * Converts RecoveryEntities to and from protobuf bytes across six fields: two string lists,
 * examined under tag 1 and metadataApplied under tag 5, and four string-keyed maps under tags 2,
 * 3, 4 and 6. Each map field has its own Lazy adapter, built by FieldAdapterProvider the first
 * time it is needed. decode, the two encode methods and encodedSize all go through the same four
 * Lazy values. decode gathers every field into fresh collections and the skipped tags into unknown
 * bytes, then builds one RecoveryEntities from them.
 */
package app.entity.proto;

import okio.ByteString;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.ReverseProtoWriter;
import kotlin.Lazy;
import kotlin.LazyKt;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Syntax;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Maps RecoveryEntities to and from tags: tags 1 and 5 are repeated ELEMENT values, and tags 2, 3,
 * 4 and 6 are maps, each with its own lazily built adapter.
 */
public final class RecoveryEntitiesAdapter extends ProtoAdapter {
    @Override
    public final Object redact(Object redacted) {
        RecoveryEntities value = (RecoveryEntities) redacted;
        // All six collections are reused as they are, map values included. Only the unknown bytes
        // are dropped.
        return new RecoveryEntities(value.examined, value.collected, value.pending, value.processed, value.metadataApplied, value.failed, ByteString.EMPTY);
    }

    /**
     * Built from kind 9, so map values go through TargetEntity.ADAPTER.
     */
    public final Lazy collectedAdapter;
    /**
     * Built from kind 10, so map values go through PendingTargetEntity.ADAPTER.
     */
    public final Lazy pendingAdapter;
    /**
     * Built from kind 11, so map values go through ProcessedTargetEntity.ADAPTER.
     */
    public final Lazy processedAdapter;
    /**
     * Built from kind 12, which reaches the default branch of FieldAdapterProvider, so this map
     * has string values.
     */
    public final Lazy failedAdapter;

    public RecoveryEntitiesAdapter(final KClass kClass) {
        // No type URL is given to ProtoAdapter. The Lazy fields below are only assigned here and
        // are not evaluated.
        super(FieldEncoding.LENGTH_DELIMITED, kClass, null, Syntax.PROTO_3, null);
        // map field adapters are created on first use
        final FieldAdapterProvider collectedFactory = new FieldAdapterProvider(9);
        this.collectedAdapter = LazyKt.lazy(collectedFactory);
        final FieldAdapterProvider pendingFactory = new FieldAdapterProvider(10);
        this.pendingAdapter = LazyKt.lazy(pendingFactory);
        final FieldAdapterProvider processedFactory = new FieldAdapterProvider(11);
        this.processedAdapter = LazyKt.lazy(processedFactory);
        final FieldAdapterProvider failedFactory = new FieldAdapterProvider(12);
        this.failedAdapter = LazyKt.lazy(failedFactory);
    }

    /**
     * The tag-to-adapter pairing is 2 with collectedAdapter, 3 with pendingAdapter, 4 with
     * processedAdapter and 6 with failedAdapter. It must stay identical in decode, encode,
     * encode(ReverseProtoWriter, Object) and encodedSize.
     */
    @Override
    public final Object decode(final ProtoReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // Every collection starts empty, so a field missing from the input gives an empty list or
        // map, never null.
        final ArrayList examined = new ArrayList();
        final Map collected = new LinkedHashMap();
        final Map pending = new LinkedHashMap();
        final Map processed = new LinkedHashMap();
        // Collects the tag 5 values. It is passed as the fifth constructor argument, which encode
        // reads back as metadataApplied.
        final ArrayList completed = new ArrayList();
        final Map failed = new LinkedHashMap();
        // The token is taken before the loop, since endMessageAndGetUnknownFields(token) at the end uses it for the
        // unknown fields.
        final long token = reader.beginMessage();
        while (true) {
            final int tag = reader.nextTag();
            if (tag == -1) {
                break;
            }
            // The same string adapter decodes the elements of both lists, tags 1 and 5.
            final ProtoAdapter str = ProtoAdapter.STRING;
            switch (tag) {
                case 1:
                    // Each occurrence of tag 1 appends one element, keeping arrival order.
                    examined.add(str.decode(reader));
                    break;
                case 2:
                    // Entries from every occurrence of a map tag are merged. A key seen again
                    // replaces its value but keeps its first position in the LinkedHashMap.
                    collected.putAll((Map)((ProtoAdapter)this.collectedAdapter.getValue()).decode(reader));
                    break;
                case 3:
                    // Example: tag 3 records holding a to p1, then b to p2, then a to p3 give a
                    // map in which a holds p3 and b holds p2, in that order.
                    pending.putAll((Map)((ProtoAdapter)this.pendingAdapter.getValue()).decode(reader));
                    break;
                case 4:
                    processed.putAll((Map)((ProtoAdapter)this.processedAdapter.getValue()).decode(reader));
                    break;
                case 5:
                    completed.add(str.decode(reader));
                    break;
                case 6:
                    failed.putAll((Map)((ProtoAdapter)this.failedAdapter.getValue()).decode(reader));
                    break;
                default:
                    // Unrecognised tags are skipped instead of failing the decode.
                    reader.readUnknownField(tag);
            }
        }
        // Example: an empty input leaves all six collections empty and the unknown bytes empty.
        return new RecoveryEntities(examined, collected, pending, processed, completed, failed, reader.endMessageAndGetUnknownFields(token));
    }

    @Override
    public final void encode(final ProtoWriter writer, final Object value) throws java.io.IOException {
        final RecoveryEntities entities = (RecoveryEntities)value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(entities, "value");
        // Fields are written in tag order 1 to 6, then the unknown bytes. There is no emptiness
        // check at this level.
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, entities.examined);
        ((ProtoAdapter)this.collectedAdapter.getValue()).encodeWithTag(writer, 2, entities.collected);
        ((ProtoAdapter)this.pendingAdapter.getValue()).encodeWithTag(writer, 3, entities.pending);
        ((ProtoAdapter)this.processedAdapter.getValue()).encodeWithTag(writer, 4, entities.processed);
        // Each list element is written as its own tag 5 record, and an empty list writes nothing.
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, entities.metadataApplied);
        ((ProtoAdapter)this.failedAdapter.getValue()).encodeWithTag(writer, 6, entities.failed);
        // Unknown bytes come last, so on re-encoding any unknown tags are moved after all known
        // fields.
        writer.writeBytes(entities.unknownFields());
    }

    @Override
    public final void encode(final ReverseProtoWriter writer, final Object value) throws java.io.IOException {
        final RecoveryEntities entities = (RecoveryEntities)value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(entities, "value");
        // This is the exact reverse of encode: unknown bytes, then tags 6 down to 1. Adding a
        // field means placing it mirrored here.
        writer.writeBytes(entities.unknownFields());
        ((ProtoAdapter)this.failedAdapter.getValue()).encodeWithTag(writer, 6, entities.failed);
        // Because the reverse writer prepends, this order gives final bytes in tag order 1 to 6
        // followed by the unknown bytes, the same as the forward encode.
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, entities.metadataApplied);
        ((ProtoAdapter)this.processedAdapter.getValue()).encodeWithTag(writer, 4, entities.processed);
        ((ProtoAdapter)this.pendingAdapter.getValue()).encodeWithTag(writer, 3, entities.pending);
        ((ProtoAdapter)this.collectedAdapter.getValue()).encodeWithTag(writer, 2, entities.collected);
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, entities.examined);
    }

    @Override
    public final int encodedSize(final Object value) {
        // Example: a message with all six collections empty and no unknown bytes has size 0,
        // matching the empty output of encode.
        final RecoveryEntities entities = (RecoveryEntities)value;
        Intrinsics.checkNotNullParameter(entities, "value");
        // Sums the same six fields plus the unknown bytes. It must change together with encode, or
        // the size disagrees with the output.
        return ((((((entities.unknownFields().size() + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, entities.examined)) + ((ProtoAdapter)this.collectedAdapter.getValue()).encodedSizeWithTag(2, entities.collected)) + ((ProtoAdapter)this.pendingAdapter.getValue()).encodedSizeWithTag(3, entities.pending)) + ((ProtoAdapter)this.processedAdapter.getValue()).encodedSizeWithTag(4, entities.processed)) + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, entities.metadataApplied)) + ((ProtoAdapter)this.failedAdapter.getValue()).encodedSizeWithTag(6, entities.failed));
    }
}
