/*
 * Wire protobuf message for a backup's entity lists and maps; its hand-written ADAPTER does all
 * reading and writing. decode collects repeated strings and map entries into mutable collections
 * and then builds an immutable message. encode and encodedSize walk the fields in the same tag
 * order and must agree byte for byte. The four map fields share lazily created adapters held in
 * static fields. Unknown fields travel with the message, so they survive a decode and re-encode.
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
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;
import okio.ByteString;

/**
 * Entities of one backup operation: 1 discovered, 2 unmatched, 3 skipped, 4 collected (repeated
 * strings), 5 sources (SourceEntity), 6 pending (PendingSourceEntity), 7 processed
 * (ProcessedSourceEntity) and 8 failed (string) maps keyed by absolute path.
 */
public final class BackupEntities extends Message {
    /**
     * Each is created on first use and shared by all three adapter methods. As their uses below
     * show, 1 to 4 serve tags 5 to 8 in turn.
     */
    static final Lazy sourcesAdapter = LazyKt.lazy(new FieldAdapterProvider(1));
    static final Lazy pendingAdapter = LazyKt.lazy(new FieldAdapterProvider(2));
    static final Lazy processedAdapter = LazyKt.lazy(new FieldAdapterProvider(3));
    static final Lazy failedAdapter = LazyKt.lazy(new FieldAdapterProvider(4));

    /**
     * Length-delimited proto3 adapter that holds the message's whole encoding and decoding logic.
     */
    public static final ProtoAdapter ADAPTER = new ProtoAdapter(FieldEncoding.LENGTH_DELIMITED,
            Reflection.getOrCreateKotlinClass(BackupEntities.class), null, Syntax.PROTO_3, null) {
        @Override
        public Object decode(ProtoReader reader) throws IOException {
            // Absent fields leave these collections empty, so a decoded message never holds null
            // lists or maps.
            List discovered = new ArrayList(), unmatched = new ArrayList(), skipped = new ArrayList(), collected = new ArrayList();
            Map sources = new LinkedHashMap(), pending = new LinkedHashMap(), processed = new LinkedHashMap(), failed = new LinkedHashMap();
            // The token from beginMessage must go back to endMessageAndGetUnknownFields to close
            // this message and collect its skipped bytes.
            long token = reader.beginMessage();
            for (int tag = reader.nextTag(); tag != -1; tag = reader.nextTag()) {
                switch (tag) {
                    // Each occurrence of a repeated string tag appends one element, so the order
                    // on the wire is kept.
                    case 1: discovered.add(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: unmatched.add(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: skipped.add(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: collected.add(ProtoAdapter.STRING.decode(reader)); break;
                    // putAll merges whatever each record decodes into the map built so far. A key
                    // seen again replaces its earlier value.
                    case 5: sources.putAll((Map) ((ProtoAdapter) sourcesAdapter.getValue()).decode(reader)); break;
                    case 6: pending.putAll((Map) ((ProtoAdapter) pendingAdapter.getValue()).decode(reader)); break;
                    case 7: processed.putAll((Map) ((ProtoAdapter) processedAdapter.getValue()).decode(reader)); break;
                    case 8: failed.putAll((Map) ((ProtoAdapter) failedAdapter.getValue()).decode(reader)); break;
                    // Unrecognized tags are kept rather than dropped. They come back as unknown
                    // fields, which encode writes out again at the end.
                    default: reader.readUnknownField(tag);
                }
            }
            return new BackupEntities(discovered, unmatched, skipped, collected, sources, pending, processed, failed,
                    reader.endMessageAndGetUnknownFields(token));
        }

        @Override
        public void encode(ProtoWriter writer, Object value) throws IOException {
            BackupEntities e = (BackupEntities) value;
            ProtoAdapter strings = ProtoAdapter.STRING.asRepeated();
            // Empty lists write no bytes, so an empty list and an absent field decode alike.
            strings.encodeWithTag(writer, 1, e.discovered);
            strings.encodeWithTag(writer, 2, e.unmatched);
            strings.encodeWithTag(writer, 3, e.skipped);
            strings.encodeWithTag(writer, 4, e.collected);
            ((ProtoAdapter) sourcesAdapter.getValue()).encodeWithTag(writer, 5, e.sources);
            ((ProtoAdapter) pendingAdapter.getValue()).encodeWithTag(writer, 6, e.pending);
            ((ProtoAdapter) processedAdapter.getValue()).encodeWithTag(writer, 7, e.processed);
            ((ProtoAdapter) failedAdapter.getValue()).encodeWithTag(writer, 8, e.failed);
            // Unknown fields go last, after all known tags, and encodedSize counts them too.
            writer.writeBytes(e.unknownFields());
        }

        @Override
        public int encodedSize(Object value) {
            BackupEntities e = (BackupEntities) value;
            ProtoAdapter strings = ProtoAdapter.STRING.asRepeated();
            // Sizes must match encode exactly. Example: discovered ["/a"] costs one key byte for
            // tag 1, one length byte and two bytes of text, 4 in all.
            return e.unknownFields().size() + strings.encodedSizeWithTag(1, e.discovered)
                    + strings.encodedSizeWithTag(2, e.unmatched) + strings.encodedSizeWithTag(3, e.skipped)
                    + strings.encodedSizeWithTag(4, e.collected)
                    + ((ProtoAdapter) sourcesAdapter.getValue()).encodedSizeWithTag(5, e.sources)
                    + ((ProtoAdapter) pendingAdapter.getValue()).encodedSizeWithTag(6, e.pending)
                    + ((ProtoAdapter) processedAdapter.getValue()).encodedSizeWithTag(7, e.processed)
                    + ((ProtoAdapter) failedAdapter.getValue()).encodedSizeWithTag(8, e.failed);
        }

        @Override
        public Object redact(Object value) {
            BackupEntities e = (BackupEntities) value;
            // Only unknown fields are dropped; every list and map is kept as is.
            return new BackupEntities(e.discovered, e.unmatched, e.skipped, e.collected, e.sources, e.pending, e.processed, e.failed, ByteString.EMPTY);
        }
    };

    public final List discovered;
    public final List unmatched;
    public final List skipped;
    public final List collected;
    public final Map sources;
    public final Map pending;
    public final Map processed;
    public final Map failed;

    public BackupEntities(List discovered, List unmatched, List skipped, List collected, Map sources, Map pending,
                          Map processed, Map failed, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Wire's immutableCopyOf stores unmodifiable copies, so later changes to the passed
        // collections do not reach the message.
        this.discovered = Internal.immutableCopyOf("discovered", discovered);
        this.unmatched = Internal.immutableCopyOf("unmatched", unmatched);
        this.skipped = Internal.immutableCopyOf("skipped", skipped);
        this.collected = Internal.immutableCopyOf("collected", collected);
        this.sources = Internal.immutableCopyOf("sources", sources);
        this.pending = Internal.immutableCopyOf("pending", pending);
        this.processed = Internal.immutableCopyOf("processed", processed);
        this.failed = Internal.immutableCopyOf("failed", failed);
    }

    @Override
    public Message.Builder newBuilder() {
        // Always throws; messages are built through the constructor instead.
        throw new AssertionError("Builders are deprecated and only available in a javaInterop build");
    }

    @Override
    public boolean equals(Object other) {
        // Unknown fields take part, so two messages with the same known fields but different
        // unknown bytes are unequal.
        if (other == this) return true;
        if (!(other instanceof BackupEntities)) return false;
        BackupEntities that = (BackupEntities) other;
        return unknownFields().equals(that.unknownFields()) && discovered.equals(that.discovered)
                && unmatched.equals(that.unmatched) && skipped.equals(that.skipped) && collected.equals(that.collected)
                && sources.equals(that.sources) && pending.equals(that.pending)
                && processed.equals(that.processed) && failed.equals(that.failed);
    }

    @Override
    public int hashCode() {
        // Hashes the same nine values that equals compares, which keeps the two consistent.
        return Objects.hash(unknownFields(), discovered, unmatched, skipped, collected, sources, pending, processed, failed);
    }

    @Override
    public String toString() {
        // String lists pass through sanitize, while maps print with their own toString.
        return "BackupEntities{discovered=" + Internal.sanitize(discovered) + ", unmatched=" + Internal.sanitize(unmatched)
                + ", skipped=" + Internal.sanitize(skipped) + ", collected=" + Internal.sanitize(collected)
                + ", sources=" + sources + ", pending=" + pending + ", processed=" + processed + ", failed=" + failed + "}";
    }
}
