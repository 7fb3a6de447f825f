/*
 * Converts TargetEntity to and from protobuf bytes, with path on tag 1, destination on tag 2, and
 * existing and current metadata on tags 3 and 4. decode starts from an empty path and null values
 * and fills fields as tags arrive. The two encode methods write the same tags forward or back to
 * front under matching conditions, and encodedSize sums the sizes under those conditions. redact
 * drops only this message's unknown fields.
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

public final class TargetEntityAdapter extends ProtoAdapter {
    @Override
    public final Object redact(Object redacted) {
        TargetEntity value = (TargetEntity) redacted;
        // destination and both metadata values keep their own unknown fields, since only this
        // level is cleared.
        return new TargetEntity(value.path, value.destination, value.existingMetadata, value.currentMetadata, ByteString.EMPTY);
    }

    @Override
    public Object decode(ProtoReader reader) throws java.io.IOException {
        // The token must go back to endMessageAndGetUnknownFields once nextTag returns -1.
        long token = reader.beginMessage();
        // path is typed Object because STRING.decode returns Object, and it is cast back when the
        // TargetEntity is built. An absent tag 1 leaves the empty string.
        Object path = "";
        Destination destination = null;
        EntityMetadata existingMetadata = null;
        EntityMetadata currentMetadata = null;

        while(true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                return new TargetEntity((String)path, destination, existingMetadata, currentMetadata, reader.endMessageAndGetUnknownFields(token));
            }

            // Each known tag overwrites its field, so a repeated tag keeps the last value. All
            // other tags go to reader.readUnknownField.
            if (tag != 1) {
                if (tag != 2) {
                    if (tag != 3) {
                        if (tag != 4) {
                            reader.readUnknownField(tag);
                        } else {
                            currentMetadata = (EntityMetadata) EntityMetadata.ADAPTER.decode(reader);
                        }
                    } else {
                        existingMetadata = (EntityMetadata) EntityMetadata.ADAPTER.decode(reader);
                    }
                } else {
                    destination = (Destination) Destination.ADAPTER.decode(reader);
                }
            } else {
                path = ProtoAdapter.STRING.decode(reader);
            }
        }
    }

    @Override
    public void encode(ProtoWriter writer, Object value) throws java.io.IOException {
        TargetEntity entity = (TargetEntity) value;
        // An empty path is skipped, matching the "" default in decode. destination and existingMetadata
        // are skipped when null.
        if (!Intrinsics.areEqual(entity.path, "")) {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, entity.path);
        }

        if (entity.destination != null) {
            Destination.ADAPTER.encodeWithTag(writer, 2, entity.destination);
        }

        if (entity.existingMetadata != null) {
            EntityMetadata.ADAPTER.encodeWithTag(writer, 3, entity.existingMetadata);
        }

        EntityMetadata.ADAPTER.encodeWithTag(writer, 4, entity.currentMetadata);
        writer.writeBytes(entity.unknownFields());
    }

    @Override
    public void encode(ReverseProtoWriter writer, Object value) throws java.io.IOException {
        // The reverse writer fills from the end, so writing the unknown bytes first places them
        // after every field, matching the forward layout.
        TargetEntity entity = (TargetEntity) value;
        // Fields are written from the last tag to the first.
        writer.writeBytes(entity.unknownFields());
        EntityMetadata.ADAPTER.encodeWithTag(writer, 4, entity.currentMetadata);
        if (entity.existingMetadata != null) {
            EntityMetadata.ADAPTER.encodeWithTag(writer, 3, entity.existingMetadata);
        }

        if (entity.destination != null) {
            Destination.ADAPTER.encodeWithTag(writer, 2, entity.destination);
        }

        if (!Intrinsics.areEqual(entity.path, "")) {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, entity.path);
        }

    }

    /**
     * Size follows the same per-field conditions as the two encode methods. A condition changed in one of the
     * three must change in all of them.
     */
    @Override
    public int encodedSize(Object value) {
        TargetEntity entity = (TargetEntity) value;
        int unknownSize = entity.unknownFields().size();
        int size = unknownSize;
        String path = entity.path;
        if (!Intrinsics.areEqual(path, "")) {
            // An empty path adds nothing. For example, "abc" adds 5 bytes: one for the key, one
            // for the length 3 and three for the characters.
            size = unknownSize + ProtoAdapter.STRING.encodedSizeWithTag(1, entity.path);
        }

        if (entity.destination != null) {
            size += Destination.ADAPTER.encodedSizeWithTag(2, entity.destination);
        }
        // sizeWithExisting carries the running total past the optional tag-3 term, so the tag-4
        // size is added to the right base.
        int sizeWithExisting = size;
        if (entity.existingMetadata != null) {
            sizeWithExisting = size + EntityMetadata.ADAPTER.encodedSizeWithTag(3, entity.existingMetadata);
        }

        // The tag-4 term is added with no condition, just as both encode methods call
        // encodeWithTag for tag 4 without one.
        return sizeWithExisting + EntityMetadata.ADAPTER.encodedSizeWithTag(4, entity.currentMetadata);
    }



    /**
     * Passes null in the third position of the ProtoAdapter constructor and forwards the other
     * arguments.
     */
    public TargetEntityAdapter(FieldEncoding fieldEncoding, KClass messageType, Syntax syntax, Object identity) {
        super(fieldEncoding, messageType, null, syntax, identity);
    }
}
