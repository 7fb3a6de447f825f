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
 * Reads and writes FileMetadata fields 1 to 12; field 11, crates, is a map handled by
 * cratesAdapter.
 */
public final class FileMetadataAdapter extends JsonMapper {
    /**
     * Built on first use through Lazy.
     */
    public final Lazy cratesAdapter = new Lazy(new FieldAdapterProvider(7));
    public FileMetadataAdapter(KClass kClass) {
        super(FieldEncoding.LENGTH_DELIMITED, kClass, Syntax.PROTO_3, (Object)null);
    }
    public final Object decode(MultiRoleAdapter multiRoleAdapter) {
        Intrinsics.checkNotNullParameter(multiRoleAdapter, "reader");
        ByteString unknownFields;
        // Each field starts at its proto3 default ("", 0, false, empty bytes, empty map), which
        // stays in place when its tag never appears.
        String path = "";
        long size = 0L;
        String link = "";
        boolean isHidden = false;
        long created = 0L;
        long updated = 0L;
        String owner = "";
        String group = "";
        String permissions = "";
        ByteString checksum = ByteString.EMPTY;
        Map crates = new LinkedHashMap();
        String compression = "";
        // Taken before the loop so that readBytes(token) returns the unknown fields read during
        // it.
        long token = multiRoleAdapter.size();
        while (true) {
            int resultPair = ((JsonReadRequest) multiRoleAdapter.delegate).readTag();
            if (resultPair == -1) {
                break;
            }
            // A repeated scalar tag keeps its last value. Repeated tag 11 entries are merged with
            // putAll, so later keys replace earlier ones.
            switch (resultPair) {
                case 1: {
                    path = (String)JsonMapper.STRING.decode(multiRoleAdapter);
                    continue;
                }
                case 2: {
                    size = ((Number)JsonMapper.INT64.decode(multiRoleAdapter)).longValue();
                    continue;
                }
                case 3: {
                    link = (String)JsonMapper.STRING.decode(multiRoleAdapter);
                    continue;
                }
                case 4: {
                    isHidden = ((Boolean)JsonMapper.BOOL.decode(multiRoleAdapter)).booleanValue();
                    continue;
                }
                case 5: {
                    created = ((Number)JsonMapper.INT64.decode(multiRoleAdapter)).longValue();
                    continue;
                }
                case 6: {
                    updated = ((Number)JsonMapper.INT64.decode(multiRoleAdapter)).longValue();
                    continue;
                }
                case 7: {
                    owner = (String)JsonMapper.STRING.decode(multiRoleAdapter);
                    continue;
                }
                case 8: {
                    group = (String)JsonMapper.STRING.decode(multiRoleAdapter);
                    continue;
                }
                case 9: {
                    permissions = (String)JsonMapper.STRING.decode(multiRoleAdapter);
                    continue;
                }
                case 10: {
                    checksum = (ByteString)JsonMapper.BYTES.decode(multiRoleAdapter);
                    continue;
                }
                case 11: {
                    crates.putAll((Map)((JsonMapper)this.cratesAdapter.getValue()).decode(multiRoleAdapter));
                    continue;
                }
                case 12: {
                    compression = (String)JsonMapper.STRING.decode(multiRoleAdapter);
                    continue;
                }
            }
            // Reached only for tags outside 1 to 12, since every known case continues; the skipped
            // field ends up in unknownFields.
            multiRoleAdapter.skipBytes(resultPair);
        }
        unknownFields = multiRoleAdapter.readBytes(token);
        return new FileMetadata(path, size, link, isHidden, created, updated, owner, group, permissions, checksum, crates, compression, unknownFields);
    }
    /**
     * Fields at their default are omitted, so decoding the output restores them as defaults. Tags
     * go in ascending order with unknown fields last. crates is always handed to its adapter, even
     * when empty.
     */
    public final void encode(MultiRoleAdapter multiRoleAdapter, Object obj) {
        FileMetadata fileMetadata = (FileMetadata)obj;
        Intrinsics.checkNotNullParameter(multiRoleAdapter, "writer");
        Intrinsics.checkNotNullParameter(fileMetadata, "value");
        if (!Intrinsics.areEqual(fileMetadata.path, "")) {
            JsonMapper.STRING.encodeWithTag(multiRoleAdapter, 1, fileMetadata.path);
        }
        if (fileMetadata.size != 0L) {
            JsonMapper.INT64.encodeWithTag(multiRoleAdapter, 2, fileMetadata.size);
        }
        if (!Intrinsics.areEqual(fileMetadata.link, "")) {
            JsonMapper.STRING.encodeWithTag(multiRoleAdapter, 3, fileMetadata.link);
        }
        // false is the default, so only true is written.
        if (fileMetadata.isHidden) {
            JsonMapper.BOOL.encodeWithTag(multiRoleAdapter, 4, (Boolean)fileMetadata.isHidden);
        }
        if (fileMetadata.created != 0L) {
            JsonMapper.INT64.encodeWithTag(multiRoleAdapter, 5, fileMetadata.created);
        }
        if (fileMetadata.updated != 0L) {
            JsonMapper.INT64.encodeWithTag(multiRoleAdapter, 6, fileMetadata.updated);
        }
        if (!Intrinsics.areEqual(fileMetadata.owner, "")) {
            JsonMapper.STRING.encodeWithTag(multiRoleAdapter, 7, fileMetadata.owner);
        }
        if (!Intrinsics.areEqual(fileMetadata.group, "")) {
            JsonMapper.STRING.encodeWithTag(multiRoleAdapter, 8, fileMetadata.group);
        }
        if (!Intrinsics.areEqual(fileMetadata.permissions, "")) {
            JsonMapper.STRING.encodeWithTag(multiRoleAdapter, 9, fileMetadata.permissions);
        }
        if (!Intrinsics.areEqual(fileMetadata.checksum, ByteString.EMPTY)) {
            JsonMapper.BYTES.encodeWithTag(multiRoleAdapter, 10, fileMetadata.checksum);
        }
        ((JsonMapper)this.cratesAdapter.getValue()).encodeWithTag(multiRoleAdapter, 11, fileMetadata.crates);
        if (!Intrinsics.areEqual(fileMetadata.compression, "")) {
            JsonMapper.STRING.encodeWithTag(multiRoleAdapter, 12, fileMetadata.compression);
        }
        multiRoleAdapter.writeBytes(fileMetadata.unknownFields());
    }
    /**
     * Writes the same fields as encode in the opposite order: unknown fields first, then tags 12
     * down to 1. Each skip condition must stay the same as in encode and encodedSize.
     */
    public final void encodeReverse(JsonWriter jsonWriter, Object obj) {
        FileMetadata fileMetadata = (FileMetadata)obj;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(fileMetadata, "value");
        jsonWriter.writeBytes(fileMetadata.unknownFields());
        if (!Intrinsics.areEqual(fileMetadata.compression, "")) {
            JsonMapper.STRING.encodeWithTagReverse(jsonWriter, 12, fileMetadata.compression);
        }
        ((JsonMapper)this.cratesAdapter.getValue()).encodeWithTagReverse(jsonWriter, 11, fileMetadata.crates);
        if (!Intrinsics.areEqual(fileMetadata.checksum, ByteString.EMPTY)) {
            JsonMapper.BYTES.encodeWithTagReverse(jsonWriter, 10, fileMetadata.checksum);
        }
        if (!Intrinsics.areEqual(fileMetadata.permissions, "")) {
            JsonMapper.STRING.encodeWithTagReverse(jsonWriter, 9, fileMetadata.permissions);
        }
        if (!Intrinsics.areEqual(fileMetadata.group, "")) {
            JsonMapper.STRING.encodeWithTagReverse(jsonWriter, 8, fileMetadata.group);
        }
        if (!Intrinsics.areEqual(fileMetadata.owner, "")) {
            JsonMapper.STRING.encodeWithTagReverse(jsonWriter, 7, fileMetadata.owner);
        }
        if (fileMetadata.updated != 0L) {
            JsonMapper.INT64.encodeWithTagReverse(jsonWriter, 6, fileMetadata.updated);
        }
        if (fileMetadata.created != 0L) {
            JsonMapper.INT64.encodeWithTagReverse(jsonWriter, 5, fileMetadata.created);
        }
        if (fileMetadata.isHidden) {
            JsonMapper.BOOL.encodeWithTagReverse(jsonWriter, 4, (Boolean)fileMetadata.isHidden);
        }
        if (!Intrinsics.areEqual(fileMetadata.link, "")) {
            JsonMapper.STRING.encodeWithTagReverse(jsonWriter, 3, fileMetadata.link);
        }
        if (fileMetadata.size != 0L) {
            JsonMapper.INT64.encodeWithTagReverse(jsonWriter, 2, fileMetadata.size);
        }
        if (!Intrinsics.areEqual(fileMetadata.path, "")) {
            JsonMapper.STRING.encodeWithTagReverse(jsonWriter, 1, fileMetadata.path);
        }
    }
    /**
     * Must add up exactly what encode writes, under the same conditions. Example: a value with
     * only isHidden = true counts the tag 4 entry plus unknownFields().size().
     */
    public final int encodedSize(Object obj) {
        FileMetadata fileMetadata = (FileMetadata)obj;
        Intrinsics.checkNotNullParameter(fileMetadata, "value");
        int n = fileMetadata.unknownFields().size();
        if (!Intrinsics.areEqual(fileMetadata.path, "")) {
            n += JsonMapper.STRING.encodedSizeWithTag(1, fileMetadata.path);
        }
        if (fileMetadata.size != 0L) {
            n += JsonMapper.INT64.encodedSizeWithTag(2, fileMetadata.size);
        }
        if (!Intrinsics.areEqual(fileMetadata.link, "")) {
            n += JsonMapper.STRING.encodedSizeWithTag(3, fileMetadata.link);
        }
        if (fileMetadata.isHidden) {
            n += JsonMapper.BOOL.encodedSizeWithTag(4, (Boolean)fileMetadata.isHidden);
        }
        if (fileMetadata.created != 0L) {
            n += JsonMapper.INT64.encodedSizeWithTag(5, fileMetadata.created);
        }
        if (fileMetadata.updated != 0L) {
            n += JsonMapper.INT64.encodedSizeWithTag(6, fileMetadata.updated);
        }
        if (!Intrinsics.areEqual(fileMetadata.owner, "")) {
            n += JsonMapper.STRING.encodedSizeWithTag(7, fileMetadata.owner);
        }
        if (!Intrinsics.areEqual(fileMetadata.group, "")) {
            n += JsonMapper.STRING.encodedSizeWithTag(8, fileMetadata.group);
        }
        if (!Intrinsics.areEqual(fileMetadata.permissions, "")) {
            n += JsonMapper.STRING.encodedSizeWithTag(9, fileMetadata.permissions);
        }
        if (!Intrinsics.areEqual(fileMetadata.checksum, ByteString.EMPTY)) {
            n += JsonMapper.BYTES.encodedSizeWithTag(10, fileMetadata.checksum);
        }
        // crates is counted unconditionally, as encode always passes it to the adapter.
        n += ((JsonMapper)this.cratesAdapter.getValue()).encodedSizeWithTag(11, fileMetadata.crates);
        if (!Intrinsics.areEqual(fileMetadata.compression, "")) {
            n += JsonMapper.STRING.encodedSizeWithTag(12, fileMetadata.compression);
        }
        return n;
    }
}
