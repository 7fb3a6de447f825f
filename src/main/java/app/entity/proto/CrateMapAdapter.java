package app.entity.proto;

import bytes.ByteString;
import codec.FieldEncoding;
import app.proto.adapters.JsonMapper;
import app.proto.adapters.JsonReadRequest;
import app.proto.adapters.JsonWriter;
import codec.Syntax;
import java.util.LinkedHashMap;
import java.util.Map;
import lazy.Lazy;
import reflect.KClass;
import runtime.Intrinsics;
import app.support.MultiRoleAdapter;

/**
 * Decodes into and encodes from FilesystemMetadata, whose only declared field is the entries map
 * under tag 1.
 */
public final class CrateMapAdapter extends JsonMapper {

    public final Lazy entriesAdapter = new Lazy(new FieldAdapterProvider(8));

    public CrateMapAdapter(KClass kClass) {
        super(FieldEncoding.LENGTH_DELIMITED, kClass, Syntax.PROTO_3, null);
    }

    @Override
    public final Object decode(MultiRoleAdapter multiRoleAdapter) {
        Intrinsics.checkNotNullParameter(multiRoleAdapter, "reader");
        Map map = new LinkedHashMap<>();
        long token = multiRoleAdapter.size();
        while (true) {
            int tag = ((JsonReadRequest) multiRoleAdapter.delegate).readTag();
            // Repeated tag 1 entries merge with putAll, so later keys replace earlier ones; any
            // other tag is skipped and kept in the unknown fields.
            if (tag == -1) break;
            if (tag != 1) {
                multiRoleAdapter.skipBytes(tag);
            } else {
                map.putAll((Map) ((JsonMapper) entriesAdapter.getValue()).decode(multiRoleAdapter));
            }
        }
        ByteString byteString = multiRoleAdapter.readBytes(token);
        return new FilesystemMetadata(map, byteString);
    }

    @Override
    public final void encode(MultiRoleAdapter multiRoleAdapter, Object obj) {
        FilesystemMetadata filesystemMetadata = (FilesystemMetadata) obj;
        Intrinsics.checkNotNullParameter(multiRoleAdapter, "writer");
        Intrinsics.checkNotNullParameter(filesystemMetadata, "value");
        ((JsonMapper) entriesAdapter.getValue()).encodeWithTag(multiRoleAdapter, (int) 1, filesystemMetadata.entries);
        multiRoleAdapter.writeBytes(filesystemMetadata.unknownFields());
    }

    @Override
    public final void encodeReverse(JsonWriter jsonWriter, Object obj) {
        FilesystemMetadata filesystemMetadata = (FilesystemMetadata) obj;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(filesystemMetadata, "value");
        // Reverse order of encode: unknown bytes first, then entries.
        jsonWriter.writeBytes(filesystemMetadata.unknownFields());
        ((JsonMapper) entriesAdapter.getValue()).encodeWithTagReverse(jsonWriter, (int) 1, filesystemMetadata.entries);
    }

    @Override
    public final int encodedSize(Object obj) {
        FilesystemMetadata filesystemMetadata = (FilesystemMetadata) obj;
        Intrinsics.checkNotNullParameter(filesystemMetadata, "value");
        int size = filesystemMetadata.unknownFields().size();
        // Must match encode: the tag 1 entries plus the unknown byte count.
        return ((JsonMapper) entriesAdapter.getValue()).encodedSizeWithTag(1, filesystemMetadata.entries) + size;
    }
}
