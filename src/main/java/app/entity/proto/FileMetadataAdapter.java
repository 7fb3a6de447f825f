/*
 * Converts FileMetadata to and from the protobuf wire format under proto3 rules. decode reads tags
 * 1 to 12 into locals that start at their defaults, builds a FileMetadata from them, and keeps
 * unrecognized tags as unknown fields. Both encode methods and encodedSize skip any scalar, string
 * or bytes field that is still at its default, so encodedSize must apply the same tests as the
 * writers for the sizes to agree. The crates map on tag 11 goes through a lazily built adapter
 * shared by all four paths.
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

public final class FileMetadataAdapter extends ProtoAdapter {
    @Override
    public final Object redact(Object redacted) {
        // Keeps all twelve fields unchanged and drops only the unknown fields, so redaction masks
        // no field.
        FileMetadata value = (FileMetadata) redacted;
        return new FileMetadata(value.path, value.size, value.link, value.isHidden, value.created, value.updated, value.owner, value.group, value.permissions, value.checksum, value.crates, value.compression, ByteString.EMPTY);
    }

    /**
     * Built on the first getValue from decode, either encode, or encodedSize, then reused for
     * every later message this adapter handles.
     */
    public final Lazy cratesAdapter = LazyKt.lazy(new FieldAdapterProvider(7));
    public FileMetadataAdapter(KClass kClass) {
        // Every FileMetadata is length-delimited on the wire and follows proto3 rules.
        super(FieldEncoding.LENGTH_DELIMITED, kClass, null, Syntax.PROTO_3, (Object)null);
    }
    public final Object decode(ProtoReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        ByteString unknownFields;
        // These starting values equal the defaults that encode skips, so a field missing from the
        // input decodes to the value that encoding would have omitted.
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
        // Mutable here so it can be filled across tag 11 entries; the FileMetadata constructor
        // then stores an immutable copy.
        Map crates = new LinkedHashMap();
        String compression = "";
        // Taken before the loop so that endMessageAndGetUnknownFields(token) returns the unknown fields read during
        // it.
        long token = reader.beginMessage();
        while (true) {
            int resultPair = reader.nextTag();
            if (resultPair == -1) {
                break;
            }
            // Each known case assigns its value and continues, so only a tag with no case reaches
            // readUnknownField below.
            switch (resultPair) {
                case 1: {
                    // A repeated tag overwrites the earlier value: tag 1 read as "a" and then "b"
                    // leaves path as "b".
                    path = (String)ProtoAdapter.STRING.decode(reader);
                    continue;
                }
                case 2: {
                    // INT64 decodes to a boxed number, which is unboxed here into the primitive
                    // local.
                    size = ((Number)ProtoAdapter.INT64.decode(reader)).longValue();
                    continue;
                }
                case 3: {
                    link = (String)ProtoAdapter.STRING.decode(reader);
                    continue;
                }
                case 4: {
                    isHidden = ((Boolean)ProtoAdapter.BOOL.decode(reader)).booleanValue();
                    continue;
                }
                case 5: {
                    created = ((Number)ProtoAdapter.INT64.decode(reader)).longValue();
                    continue;
                }
                case 6: {
                    updated = ((Number)ProtoAdapter.INT64.decode(reader)).longValue();
                    continue;
                }
                case 7: {
                    owner = (String)ProtoAdapter.STRING.decode(reader);
                    continue;
                }
                case 8: {
                    group = (String)ProtoAdapter.STRING.decode(reader);
                    continue;
                }
                case 9: {
                    permissions = (String)ProtoAdapter.STRING.decode(reader);
                    continue;
                }
                case 10: {
                    checksum = (ByteString)ProtoAdapter.BYTES.decode(reader);
                    continue;
                }
                case 11: {
                    // Each tag 11 occurrence adds its decoded map to crates, so entries merge
                    // across occurrences and a later duplicate key replaces the earlier value.
                    crates.putAll((Map)((ProtoAdapter)this.cratesAdapter.getValue()).decode(reader));
                    continue;
                }
                case 12: {
                    compression = (String)ProtoAdapter.STRING.decode(reader);
                    continue;
                }
            }
            reader.readUnknownField(resultPair);
        }
        // Closes the message opened by token and returns the bytes that readUnknownField kept
        // during the loop.
        unknownFields = reader.endMessageAndGetUnknownFields(token);
        return new FileMetadata(path, size, link, isHidden, created, updated, owner, group, permissions, checksum, crates, compression, unknownFields);
    }
    public final void encode(ProtoWriter writer, Object obj) throws java.io.IOException {
        FileMetadata fileMetadata = (FileMetadata)obj;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(fileMetadata, "value");
        // Proto3 omits defaults: an empty path writes nothing for tag 1, and the same holds for
        // each field below.
        if (!Intrinsics.areEqual(fileMetadata.path, "")) {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, fileMetadata.path);
        }
        if (fileMetadata.size != 0L) {
            ProtoAdapter.INT64.encodeWithTag(writer, 2, fileMetadata.size);
        }
        if (!Intrinsics.areEqual(fileMetadata.link, "")) {
            ProtoAdapter.STRING.encodeWithTag(writer, 3, fileMetadata.link);
        }
        // false is the default, so only true is written.
        if (fileMetadata.isHidden) {
            ProtoAdapter.BOOL.encodeWithTag(writer, 4, (Boolean)fileMetadata.isHidden);
        }
        if (fileMetadata.created != 0L) {
            ProtoAdapter.INT64.encodeWithTag(writer, 5, fileMetadata.created);
        }
        if (fileMetadata.updated != 0L) {
            ProtoAdapter.INT64.encodeWithTag(writer, 6, fileMetadata.updated);
        }
        if (!Intrinsics.areEqual(fileMetadata.owner, "")) {
            ProtoAdapter.STRING.encodeWithTag(writer, 7, fileMetadata.owner);
        }
        if (!Intrinsics.areEqual(fileMetadata.group, "")) {
            ProtoAdapter.STRING.encodeWithTag(writer, 8, fileMetadata.group);
        }
        if (!Intrinsics.areEqual(fileMetadata.permissions, "")) {
            ProtoAdapter.STRING.encodeWithTag(writer, 9, fileMetadata.permissions);
        }
        // Right after checksum, crates is passed to cratesAdapter on every call; this method makes
        // no emptiness check of its own.
        if (!Intrinsics.areEqual(fileMetadata.checksum, ByteString.EMPTY)) {
            ProtoAdapter.BYTES.encodeWithTag(writer, 10, fileMetadata.checksum);
        }
        ((ProtoAdapter)this.cratesAdapter.getValue()).encodeWithTag(writer, 11, fileMetadata.crates);
        if (!Intrinsics.areEqual(fileMetadata.compression, "")) {
            ProtoAdapter.STRING.encodeWithTag(writer, 12, fileMetadata.compression);
        }
        // Unknown fields are copied unchanged after all known fields.
        writer.writeBytes(fileMetadata.unknownFields());
    }
    public final void encode(ReverseProtoWriter writer, Object obj) throws java.io.IOException {
        FileMetadata fileMetadata = (FileMetadata)obj;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(fileMetadata, "value");
        // The reverse writer builds output from the end backward, so writing unknown fields first
        // and tag 1 last gives the same field order as the forward encode.
        writer.writeBytes(fileMetadata.unknownFields());
        if (!Intrinsics.areEqual(fileMetadata.compression, "")) {
            ProtoAdapter.STRING.encodeWithTag(writer, 12, fileMetadata.compression);
        }
        ((ProtoAdapter)this.cratesAdapter.getValue()).encodeWithTag(writer, 11, fileMetadata.crates);
        if (!Intrinsics.areEqual(fileMetadata.checksum, ByteString.EMPTY)) {
            ProtoAdapter.BYTES.encodeWithTag(writer, 10, fileMetadata.checksum);
        }
        if (!Intrinsics.areEqual(fileMetadata.permissions, "")) {
            ProtoAdapter.STRING.encodeWithTag(writer, 9, fileMetadata.permissions);
        }
        if (!Intrinsics.areEqual(fileMetadata.group, "")) {
            ProtoAdapter.STRING.encodeWithTag(writer, 8, fileMetadata.group);
        }
        if (!Intrinsics.areEqual(fileMetadata.owner, "")) {
            ProtoAdapter.STRING.encodeWithTag(writer, 7, fileMetadata.owner);
        }
        if (fileMetadata.updated != 0L) {
            ProtoAdapter.INT64.encodeWithTag(writer, 6, fileMetadata.updated);
        }
        if (fileMetadata.created != 0L) {
            ProtoAdapter.INT64.encodeWithTag(writer, 5, fileMetadata.created);
        }
        if (fileMetadata.isHidden) {
            ProtoAdapter.BOOL.encodeWithTag(writer, 4, (Boolean)fileMetadata.isHidden);
        }
        if (!Intrinsics.areEqual(fileMetadata.link, "")) {
            ProtoAdapter.STRING.encodeWithTag(writer, 3, fileMetadata.link);
        }
        if (fileMetadata.size != 0L) {
            ProtoAdapter.INT64.encodeWithTag(writer, 2, fileMetadata.size);
        }
        if (!Intrinsics.areEqual(fileMetadata.path, "")) {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, fileMetadata.path);
        }
    }
    /**
     * Mirrors encode's skip tests. For example, empty unknown fields, path "a" and size 300 give 3
     * bytes for path (tag byte, length byte, one character) plus 3 for size (tag byte, two-byte
     * varint). That makes n = 6 plus whatever the crates adapter returns for tag 11.
     */
    public final int encodedSize(Object obj) {
        FileMetadata fileMetadata = (FileMetadata)obj;
        Intrinsics.checkNotNullParameter(fileMetadata, "value");
        int n = fileMetadata.unknownFields().size();
        if (!Intrinsics.areEqual(fileMetadata.path, "")) {
            n += ProtoAdapter.STRING.encodedSizeWithTag(1, fileMetadata.path);
        }
        if (fileMetadata.size != 0L) {
            n += ProtoAdapter.INT64.encodedSizeWithTag(2, fileMetadata.size);
        }
        if (!Intrinsics.areEqual(fileMetadata.link, "")) {
            n += ProtoAdapter.STRING.encodedSizeWithTag(3, fileMetadata.link);
        }
        if (fileMetadata.isHidden) {
            n += ProtoAdapter.BOOL.encodedSizeWithTag(4, (Boolean)fileMetadata.isHidden);
        }
        if (fileMetadata.created != 0L) {
            n += ProtoAdapter.INT64.encodedSizeWithTag(5, fileMetadata.created);
        }
        if (fileMetadata.updated != 0L) {
            n += ProtoAdapter.INT64.encodedSizeWithTag(6, fileMetadata.updated);
        }
        if (!Intrinsics.areEqual(fileMetadata.owner, "")) {
            n += ProtoAdapter.STRING.encodedSizeWithTag(7, fileMetadata.owner);
        }
        if (!Intrinsics.areEqual(fileMetadata.group, "")) {
            n += ProtoAdapter.STRING.encodedSizeWithTag(8, fileMetadata.group);
        }
        if (!Intrinsics.areEqual(fileMetadata.permissions, "")) {
            n += ProtoAdapter.STRING.encodedSizeWithTag(9, fileMetadata.permissions);
        }
        if (!Intrinsics.areEqual(fileMetadata.checksum, ByteString.EMPTY)) {
            n += ProtoAdapter.BYTES.encodedSizeWithTag(10, fileMetadata.checksum);
        }
        // Added on every call, as crates is in encode, so an empty map contributes whatever
        // cratesAdapter reports for it.
        n += ((ProtoAdapter)this.cratesAdapter.getValue()).encodedSizeWithTag(11, fileMetadata.crates);
        if (!Intrinsics.areEqual(fileMetadata.compression, "")) {
            n += ProtoAdapter.STRING.encodedSizeWithTag(12, fileMetadata.compression);
        }
        return n;
    }
}
