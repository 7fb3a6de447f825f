/*
 * Converts SourceEntity to and from protobuf bytes, with path on tag 1 and existing and current
 * metadata on tags 2 and 3; each metadata value is handled by EntityMetadata.ADAPTER. decode
 * starts from an empty path and null metadata and fills fields as tags arrive. The two encode
 * methods write the same tags forward or back to front, and encodedSize sums the pieces under the
 * same conditions. redact drops this message's unknown fields and keeps the rest.
 */
package app.entity.proto;

import okio.ByteString;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.ReverseProtoWriter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Syntax;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

public final class SourceEntityAdapter extends ProtoAdapter {
    @Override
    public final Object redact(Object redacted) {
        SourceEntity value = (SourceEntity) redacted;
        return new SourceEntity(value.path, value.existingMetadata, value.currentMetadata, ByteString.EMPTY);
    }

    @Override
    public Object decode(ProtoReader reader) throws java.io.IOException {
        // The token must go back to endMessageAndGetUnknownFields once nextTag returns -1; that
        // call also returns the bytes kept by readUnknownField.
        long token = reader.beginMessage();
        // path is typed Object because STRING.decode returns Object, and it is cast back to String
        // when the SourceEntity is built.
        Object path = "";
        EntityMetadata existingMetadata = null;
        EntityMetadata currentMetadata = null;

        while(true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                return new SourceEntity((String)path, existingMetadata, currentMetadata, reader.endMessageAndGetUnknownFields(token));
            }

            // A repeated tag overwrites the earlier value. Tags other than 1, 2 and 3 are kept as
            // unknown bytes.
            if (tag != 1) {
                if (tag != 2) {
                    if (tag != 3) {
                        reader.readUnknownField(tag);
                    } else {
                        currentMetadata = (EntityMetadata) EntityMetadata.ADAPTER.decode(reader);
                    }
                } else {
                    existingMetadata = (EntityMetadata) EntityMetadata.ADAPTER.decode(reader);
                }
            } else {
                path = ProtoAdapter.STRING.decode(reader);
            }
        }
    }

    @Override
    public void encode(ProtoWriter writer, Object value) throws java.io.IOException {
        SourceEntity entity = (SourceEntity) value;
        // An empty path is not written, matching the "" default in decode. Empty and absent paths
        // therefore read back the same.
        if (!Intrinsics.areEqual(entity.path, "")) {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, entity.path);
        }

        EntityMetadata.ADAPTER.encodeWithTag(writer, 2, entity.existingMetadata);
        if (entity.currentMetadata != null) {
            EntityMetadata.ADAPTER.encodeWithTag(writer, 3, entity.currentMetadata);
        }

        writer.writeBytes(entity.unknownFields());
    }

    @Override
    public void encode(ReverseProtoWriter writer, Object value) throws java.io.IOException {
        // The reverse writer fills from the end, so writing the unknown bytes first leaves them
        // last in the output.
        SourceEntity entity = (SourceEntity) value;
        // Fields are written from the last tag to the first.
        writer.writeBytes(entity.unknownFields());
        if (entity.currentMetadata != null) {
            EntityMetadata.ADAPTER.encodeWithTag(writer, 3, entity.currentMetadata);
        }

        EntityMetadata.ADAPTER.encodeWithTag(writer, 2, entity.existingMetadata);
        if (!Intrinsics.areEqual(entity.path, "")) {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, entity.path);
        }

    }

    @Override
    public int encodedSize(Object value) {
        SourceEntity entity = (SourceEntity) value;
        int unknownSize = entity.unknownFields().size();
        int size = unknownSize;
        // Sizes the path under the same empty-string check as the two encode methods. Keep the three aligned.
        if (!Intrinsics.areEqual(entity.path, "")) {
            // For example, path "ab" adds 4 bytes: one for the tag-1 key, one for the length 2 and
            // two for the characters.
            size = unknownSize + ProtoAdapter.STRING.encodedSizeWithTag(1, entity.path);
        }

        size += EntityMetadata.ADAPTER.encodedSizeWithTag(2, entity.existingMetadata);
        // currentMetadata is sized only when non-null, matching the condition in both encode
        // methods.
        return entity.currentMetadata != null ? size + EntityMetadata.ADAPTER.encodedSizeWithTag(3, entity.currentMetadata) : size;
    }



    public SourceEntityAdapter(FieldEncoding fieldEncoding, KClass messageType, Syntax syntax, Object identity) {
        super(fieldEncoding, messageType, null, syntax, identity);
    }
}
