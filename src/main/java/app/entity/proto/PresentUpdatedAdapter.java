package app.entity.proto;

import bytes.ByteString;
import codec.FieldEncoding;
import app.proto.adapters.JsonMapper;
import app.proto.adapters.JsonReadRequest;
import app.proto.adapters.JsonWriter;
import codec.Syntax;
import reflect.KClass;
import runtime.Intrinsics;
import app.support.MultiRoleAdapter;

public final class PresentUpdatedAdapter extends JsonMapper {
    public PresentUpdatedAdapter(FieldEncoding fieldEncoding, KClass kClass, Syntax syntax, Object obj) {
        super(fieldEncoding, kClass, syntax, obj);
    }

    /**
     * No field is declared, so every tag is skipped, and readTag returning -1 ends the message.
     */
    public final Object decode(MultiRoleAdapter multiRoleAdapter) {
        Intrinsics.checkNotNullParameter(multiRoleAdapter, "reader");
        // Taken before the first tag so that readBytes(token) can return the span read, which
        // becomes unknownFields.
        long token = multiRoleAdapter.size();
        while (true) {
            int tag = ((JsonReadRequest) multiRoleAdapter.delegate).readTag();
            if (tag == -1) {
                ByteString byteString = multiRoleAdapter.readBytes(token);
                return new PresentUpdated(byteString);
            }
            multiRoleAdapter.skipBytes(tag);
        }
    }

    public final void encode(MultiRoleAdapter multiRoleAdapter, Object obj) {
        PresentUpdated presentUpdated = (PresentUpdated) obj;
        Intrinsics.checkNotNullParameter(multiRoleAdapter, "writer");
        Intrinsics.checkNotNullParameter(presentUpdated, "value");
        multiRoleAdapter.writeBytes(presentUpdated.unknownFields());
    }

    /**
     * Only the unknown bytes exist to write, so this matches encode.
     */
    public final void encodeReverse(JsonWriter jsonWriter, Object obj) {
        PresentUpdated presentUpdated = (PresentUpdated) obj;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(presentUpdated, "value");
        jsonWriter.writeBytes(presentUpdated.unknownFields());
    }

    /**
     * Must equal the byte count that encode writes.
     */
    public final int encodedSize(Object obj) {
        PresentUpdated presentUpdated = (PresentUpdated) obj;
        Intrinsics.checkNotNullParameter(presentUpdated, "value");
        return presentUpdated.unknownFields().size();
    }
}
