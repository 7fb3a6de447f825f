/*
 * Reads and writes FilesystemMetadata, whose entities map goes under tag 1 with string keys and
 * EntityState values. The map adapter comes from entriesAdapter, which FieldAdapterProvider kind 8
 * builds once on first use. decode, both encode methods and encodedSize all share that adapter.
 */
package app.entity.proto;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.ReverseProtoWriter;
import kotlin.LazyKt;

import okio.ByteString;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Syntax;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Lazy;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Intrinsics;

/**
 * Decodes into and encodes from FilesystemMetadata, whose only declared field is the entries map
 * under tag 1.
 */
public final class FilesystemMetadataAdapter extends ProtoAdapter {
    @Override
    public final Object redact(Object redacted) {
        FilesystemMetadata value = (FilesystemMetadata) redacted;
        // The map is passed on as it is, EntityState values included. Only the unknown bytes are
        // dropped.
        return new FilesystemMetadata(value.entities, ByteString.EMPTY);
    }


    /**
     * Each adapter instance holds its own Lazy, unlike the static one in BackupStateCollection, so
     * each FilesystemMetadataAdapter builds its own map adapter.
     */
    public final Lazy entriesAdapter = LazyKt.lazy(new FieldAdapterProvider(8));

    public FilesystemMetadataAdapter(KClass kClass) {
        super(FieldEncoding.LENGTH_DELIMITED, kClass, null, Syntax.PROTO_3, null);
    }

    @Override
    public final Object decode(ProtoReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // The map starts empty, so input with no tag 1 gives an empty map rather than null.
        Map map = new LinkedHashMap<>();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            // Repeated tag 1 entries merge with putAll, so later keys replace earlier ones; any
            // other tag is skipped and kept in the unknown fields.
            if (tag == -1) break;
            if (tag != 1) {
                reader.readUnknownField(tag);
            } else {
                // Example: a first entry of a to x and a later entry of a to y leave a single key
                // a holding y.
                map.putAll((Map) ((ProtoAdapter) entriesAdapter.getValue()).decode(reader));
            }
        }
        ByteString byteString = reader.endMessageAndGetUnknownFields(token);
        // The unknown bytes are made up of whatever tags the loop skipped.
        return new FilesystemMetadata(map, byteString);
    }

    @Override
    public final void encode(ProtoWriter writer, Object obj) throws java.io.IOException {
        FilesystemMetadata filesystemMetadata = (FilesystemMetadata) obj;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(filesystemMetadata, "value");
        ((ProtoAdapter) entriesAdapter.getValue()).encodeWithTag(writer, 1, filesystemMetadata.entities);
        // Unknown bytes follow the entries, so a decode followed by an encode keeps them but
        // places them after tag 1.
        writer.writeBytes(filesystemMetadata.unknownFields());
    }

    @Override
    public final void encode(ReverseProtoWriter writer, Object obj) throws java.io.IOException {
        FilesystemMetadata filesystemMetadata = (FilesystemMetadata) obj;
        // The reverse writer prepends. Writing the unknown bytes first therefore still places them
        // after the entries in the final output, matching encode.
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(filesystemMetadata, "value");
        // Reverse order of encode: unknown bytes first, then entries.
        writer.writeBytes(filesystemMetadata.unknownFields());
        ((ProtoAdapter) entriesAdapter.getValue()).encodeWithTag(writer, 1, filesystemMetadata.entities);
    }

    @Override
    public final int encodedSize(Object obj) {
        FilesystemMetadata filesystemMetadata = (FilesystemMetadata) obj;
        Intrinsics.checkNotNullParameter(filesystemMetadata, "value");
        int size = filesystemMetadata.unknownFields().size();
        // Must match encode: the tag 1 entries plus the unknown byte count.
        return ((ProtoAdapter) entriesAdapter.getValue()).encodedSizeWithTag(1, filesystemMetadata.entities) + size;
    }
}
