package app.entity.proto;

import app.proto.adapters.FieldEncoding;
import app.proto.adapters.JsonMapper;
import app.proto.adapters.JsonReadRequest;
import app.proto.adapters.JsonWriter;
import app.proto.adapters.Syntax;
import app.support.MultiRoleAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import app.util.LazyAdapter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import app.proto.adapters.ValueMapper;

/**
 * Maps RecoveryEntities to and from tags: tags 1 and 5 are repeated ELEMENT values, and tags 2, 3,
 * 4 and 6 are maps, each with its own lazily built adapter.
 */
public final class SnapshotMetadataAdapter extends JsonMapper {
    public final LazyAdapter sourceMapAdapter;
    public final LazyAdapter targetMapAdapter;
    public final LazyAdapter pendingMapAdapter;
    public final LazyAdapter processedMapAdapter;

    public SnapshotMetadataAdapter(final KClass kClass) {
        super(FieldEncoding.LENGTH_DELIMITED, kClass, Syntax.PROTO_3, null);
        // map field adapters are created on first use
        final FieldAdapterProvider sourceFactory = new FieldAdapterProvider(9);
        this.sourceMapAdapter = new LazyAdapter(sourceFactory);
        final FieldAdapterProvider targetFactory = new FieldAdapterProvider(10);
        this.targetMapAdapter = new LazyAdapter(targetFactory);
        final FieldAdapterProvider pendingFactory = new FieldAdapterProvider(11);
        this.pendingMapAdapter = new LazyAdapter(pendingFactory);
        final FieldAdapterProvider processedFactory = new FieldAdapterProvider(12);
        this.processedMapAdapter = new LazyAdapter(processedFactory);
    }

    /**
     * The tag-to-adapter pairing is 2 with sourceMapAdapter, 3 with targetMapAdapter, 4 with
     * pendingMapAdapter and 6 with processedMapAdapter. It must stay identical in decode, encode,
     * encodeReversed and encodedSize.
     */
    @Override
    public final Object decode(final MultiRoleAdapter reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // Every collection starts empty, so a field missing from the input gives an empty list or
        // map, never null.
        final ArrayList examined = new ArrayList();
        final Map collected = new LinkedHashMap();
        final Map pending = new LinkedHashMap();
        final Map processed = new LinkedHashMap();
        final ArrayList completed = new ArrayList();
        final Map failed = new LinkedHashMap();
        // The token is taken before the loop, since readBytes(token) at the end uses it for the
        // unknown fields.
        final long token = reader.size();
        while (true) {
            final int tag = ((JsonReadRequest)reader.delegate).nextTag();
            if (tag == -1) {
                break;
            }
            final ValueMapper str = JsonMapper.ELEMENT;
            switch (tag) {
                case 1:
                    // Each occurrence of tag 1 appends one element, keeping arrival order.
                    examined.add(str.decode(reader));
                    break;
                case 2:
                    // Entries from every occurrence of a map tag are merged. A key seen again
                    // replaces its value but keeps its first position in the LinkedHashMap.
                    collected.putAll((Map)((JsonMapper)this.sourceMapAdapter.getValue()).decode(reader));
                    break;
                case 3:
                    pending.putAll((Map)((JsonMapper)this.targetMapAdapter.getValue()).decode(reader));
                    break;
                case 4:
                    processed.putAll((Map)((JsonMapper)this.pendingMapAdapter.getValue()).decode(reader));
                    break;
                case 5:
                    completed.add(str.decode(reader));
                    break;
                case 6:
                    failed.putAll((Map)((JsonMapper)this.processedMapAdapter.getValue()).decode(reader));
                    break;
                default:
                    // Unrecognised tags are skipped instead of failing the decode.
                    reader.skipBytes(tag);
            }
        }
        return new RecoveryEntities(examined, collected, pending, processed, completed, failed, reader.readBytes(token));
    }

    @Override
    public final void encode(final MultiRoleAdapter writer, final Object value) {
        final RecoveryEntities entities = (RecoveryEntities)value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(entities, "value");
        // Fields are written in tag order 1 to 6, then the unknown bytes. There is no emptiness
        // check at this level.
        JsonMapper.ELEMENT.asRepeated().encodeWithTag(writer, 1, entities.examined);
        ((JsonMapper)this.sourceMapAdapter.getValue()).encodeWithTag(writer, 2, entities.collected);
        ((JsonMapper)this.targetMapAdapter.getValue()).encodeWithTag(writer, 3, entities.pending);
        ((JsonMapper)this.pendingMapAdapter.getValue()).encodeWithTag(writer, 4, entities.processed);
        JsonMapper.ELEMENT.asRepeated().encodeWithTag(writer, 5, entities.completed);
        ((JsonMapper)this.processedMapAdapter.getValue()).encodeWithTag(writer, 6, entities.failed);
        writer.writeBytes(entities.unknownFields());
    }

    @Override
    public final void encodeReversed(final JsonWriter writer, final Object value) {
        final RecoveryEntities entities = (RecoveryEntities)value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(entities, "value");
        // This is the exact reverse of encode: unknown bytes, then tags 6 down to 1. Adding a
        // field means placing it mirrored here.
        writer.writeBytes(entities.unknownFields());
        ((JsonMapper)this.processedMapAdapter.getValue()).encodeWithTagReversed(writer, 6, entities.failed);
        JsonMapper.ELEMENT.asRepeated().encodeWithTagReversed(writer, 5, entities.completed);
        ((JsonMapper)this.pendingMapAdapter.getValue()).encodeWithTagReversed(writer, 4, entities.processed);
        ((JsonMapper)this.targetMapAdapter.getValue()).encodeWithTagReversed(writer, 3, entities.pending);
        ((JsonMapper)this.sourceMapAdapter.getValue()).encodeWithTagReversed(writer, 2, entities.collected);
        JsonMapper.ELEMENT.asRepeated().encodeWithTagReversed(writer, 1, entities.examined);
    }

    @Override
    public final int encodedSize(final Object value) {
        final RecoveryEntities entities = (RecoveryEntities)value;
        Intrinsics.checkNotNullParameter(entities, "value");
        // Sums the same six fields plus the unknown bytes. It must change together with encode, or
        // the size disagrees with the output.
        return ((((((entities.unknownFields().size() + JsonMapper.ELEMENT.asRepeated().encodedSizeWithTag(1, entities.examined)) + ((JsonMapper)this.sourceMapAdapter.getValue()).encodedSizeWithTag(2, entities.collected)) + ((JsonMapper)this.targetMapAdapter.getValue()).encodedSizeWithTag(3, entities.pending)) + ((JsonMapper)this.pendingMapAdapter.getValue()).encodedSizeWithTag(4, entities.processed)) + JsonMapper.ELEMENT.asRepeated().encodedSizeWithTag(5, entities.completed)) + ((JsonMapper)this.processedMapAdapter.getValue()).encodedSizeWithTag(6, entities.failed));
    }
}
