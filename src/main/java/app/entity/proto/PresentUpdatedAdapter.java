/*
 * Reads and writes PresentUpdated, which has no declared fields, by treating its whole body as
 * unknown fields. decode keeps every tag it reads, and both encode methods write those bytes back
 * unchanged.
 */
package app.entity.proto;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.ReverseProtoWriter;

import okio.ByteString;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Syntax;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Intrinsics;

public final class PresentUpdatedAdapter extends ProtoAdapter {
    @Override
    public final Object redact(Object redacted) {
        // Returns an instance with no unknown fields, so every redacted value equals new
        // PresentUpdated(ByteString.EMPTY).
        PresentUpdated value = (PresentUpdated) redacted;
        return new PresentUpdated(ByteString.EMPTY);
    }

    public PresentUpdatedAdapter(FieldEncoding fieldEncoding, KClass kClass, Syntax syntax, Object obj) {
        super(fieldEncoding, kClass, null, syntax, obj);
    }

    /**
     * No field is declared, so every tag is skipped, and nextTag returning -1 ends the message.
     */
    public final Object decode(ProtoReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // Taken before the first tag so that endMessageAndGetUnknownFields(token) can return the span read, which
        // becomes unknownFields.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                ByteString byteString = reader.endMessageAndGetUnknownFields(token);
                return new PresentUpdated(byteString);
            }
            // Each tag is kept as unknown; for example, a body with tags 1 and 2 keeps both fields
            // in unknownFields.
            reader.readUnknownField(tag);
        }
    }

    public final void encode(ProtoWriter writer, Object obj) throws java.io.IOException {
        PresentUpdated presentUpdated = (PresentUpdated) obj;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(presentUpdated, "value");
        // There is only one chunk to write, so the forward and reverse paths emit identical bytes.
        writer.writeBytes(presentUpdated.unknownFields());
    }

    public final void encode(ReverseProtoWriter writer, Object obj) throws java.io.IOException {
        PresentUpdated presentUpdated = (PresentUpdated) obj;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(presentUpdated, "value");
        writer.writeBytes(presentUpdated.unknownFields());
    }

    public final int encodedSize(Object obj) {
        PresentUpdated presentUpdated = (PresentUpdated) obj;
        Intrinsics.checkNotNullParameter(presentUpdated, "value");
        // Equals the number of bytes encode writes; for example, 5 bytes of unknown fields give a
        // size of 5.
        return presentUpdated.unknownFields().size();
    }
}
