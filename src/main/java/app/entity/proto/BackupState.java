/*
 * Wire protobuf message for one backup's state, read and written by ADAPTER. Scalars follow proto3
 * defaults: an empty id and a zero start are left out on write and restored on read. The optional
 * longs and entities use null for absent and are written whenever set. encode and encodedSize test
 * the same conditions in the same order, so a change to one must be made in the other.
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
import java.util.List;
import java.util.Objects;
import kotlin.jvm.internal.Reflection;
import okio.ByteString;

/**
 * One backup operation state: 1 id, 2 started (epoch millis), 3 entities, 4 metadata_collected,
 * 5 metadata_pushed, 6 failures, 7 completed (optional epoch millis).
 */
public final class BackupState extends Message {
    public static final ProtoAdapter ADAPTER = new ProtoAdapter(FieldEncoding.LENGTH_DELIMITED,
            Reflection.getOrCreateKotlinClass(BackupState.class), null, Syntax.PROTO_3, null) {
        @Override
        public Object decode(ProtoReader reader) throws IOException {
            // These are the proto3 defaults when the tags are missing; nested and optional fields
            // start null.
            String id = "";
            long started = 0L;
            BackupEntities entities = null;
            Long metadataCollected = null;
            Long metadataPushed = null;
            List failures = new ArrayList();
            Long completed = null;
            long token = reader.beginMessage();
            for (int tag = reader.nextTag(); tag != -1; tag = reader.nextTag()) {
                switch (tag) {
                    case 1: id = (String) ProtoAdapter.STRING.decode(reader); break;
                    // The decoded Long is unboxed into started; if the tag repeats, the last value
                    // wins.
                    case 2: started = (Long) ProtoAdapter.INT64.decode(reader); break;
                    case 3: entities = (BackupEntities) BackupEntities.ADAPTER.decode(reader); break;
                    case 4: metadataCollected = (Long) ProtoAdapter.INT64.decode(reader); break;
                    case 5: metadataPushed = (Long) ProtoAdapter.INT64.decode(reader); break;
                    // Each failure record appends one string, keeping wire order.
                    case 6: failures.add(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: completed = (Long) ProtoAdapter.INT64.decode(reader); break;
                    default: reader.readUnknownField(tag);
                }
            }
            return new BackupState(id, started, entities, metadataCollected, metadataPushed, failures, completed,
                    reader.endMessageAndGetUnknownFields(token));
        }

        @Override
        public void encode(ProtoWriter writer, Object value) throws IOException {
            BackupState state = (BackupState) value;
            // Because default values are skipped, an empty id and a start of 0 still read back
            // equal after a round trip.
            if (!state.id.isEmpty()) ProtoAdapter.STRING.encodeWithTag(writer, 1, state.id);
            if (state.started != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, state.started);
            // encodeWithTag writes nothing for null, so a missing entities or optional time leaves
            // no bytes.
            BackupEntities.ADAPTER.encodeWithTag(writer, 3, state.entities);
            // Presence is tracked by null, not by value: metadataCollected set to 0 is still
            // written and decodes as 0, not null.
            ProtoAdapter.INT64.encodeWithTag(writer, 4, state.metadataCollected);
            ProtoAdapter.INT64.encodeWithTag(writer, 5, state.metadataPushed);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 6, state.failures);
            ProtoAdapter.INT64.encodeWithTag(writer, 7, state.completed);
            writer.writeBytes(state.unknownFields());
        }

        @Override
        public int encodedSize(Object value) {
            BackupState state = (BackupState) value;
            int size = state.unknownFields().size();
            if (!state.id.isEmpty()) size += ProtoAdapter.STRING.encodedSizeWithTag(1, state.id);
            // Example: started 1000 adds one key byte and a two-byte varint, 3 bytes in all;
            // started 0 adds none.
            if (state.started != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, state.started);
            return size + BackupEntities.ADAPTER.encodedSizeWithTag(3, state.entities)
                    + ProtoAdapter.INT64.encodedSizeWithTag(4, state.metadataCollected)
                    + ProtoAdapter.INT64.encodedSizeWithTag(5, state.metadataPushed)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(6, state.failures)
                    + ProtoAdapter.INT64.encodedSizeWithTag(7, state.completed);
        }

        @Override
        public Object redact(Object value) {
            BackupState s = (BackupState) value;
            // Drops only this message's unknown fields; entities is passed on unchanged and keeps
            // its own.
            return new BackupState(s.id, s.started, s.entities, s.metadataCollected, s.metadataPushed, s.failures, s.completed, ByteString.EMPTY);
        }
    };

    public final String id;
    public final long started;
    public final BackupEntities entities;
    public final Long metadataCollected;
    public final Long metadataPushed;
    public final List failures;
    public final Long completed;

    /**
     * started is a primitive with 0 as its default, while the boxed optional fields use null for
     * absent.
     */
    public BackupState(String id, long started, BackupEntities entities, Long metadataCollected, Long metadataPushed,
                       List failures, Long completed, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.started = started;
        this.entities = entities;
        this.metadataCollected = metadataCollected;
        this.metadataPushed = metadataPushed;
        // Only failures is copied, into an unmodifiable list; entities is shared with the caller.
        this.failures = Internal.immutableCopyOf("failures", failures);
        this.completed = completed;
    }

    @Override
    public Message.Builder newBuilder() {
        // Always throws; build messages through the constructor.
        throw new AssertionError("Builders are deprecated and only available in a javaInterop build");
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BackupState)) return false;
        BackupState that = (BackupState) other;
        // Objects.equals lets the nullable fields match when both are null; started compares by
        // value.
        return unknownFields().equals(that.unknownFields()) && id.equals(that.id) && started == that.started
                && Objects.equals(entities, that.entities) && Objects.equals(metadataCollected, that.metadataCollected)
                && Objects.equals(metadataPushed, that.metadataPushed) && failures.equals(that.failures)
                && Objects.equals(completed, that.completed);
    }

    @Override
    public int hashCode() {
        // Hashes exactly what equals compares, so equal states hash alike.
        return Objects.hash(unknownFields(), id, started, entities, metadataCollected, metadataPushed, failures, completed);
    }

    @Override
    public String toString() {
        // id and failures pass through sanitize; the other fields print with their own toString.
        return "BackupState{id=" + Internal.sanitize(id) + ", started=" + started + ", entities=" + entities
                + ", metadataCollected=" + metadataCollected + ", metadataPushed=" + metadataPushed
                + ", failures=" + Internal.sanitize(failures) + ", completed=" + completed + "}";
    }
}
