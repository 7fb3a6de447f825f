/*
 * Converts PresentNew, a message with no known fields, to and from protobuf bytes. Every tag that
 * is read is stored as unknown, and both encode methods write those stored bytes back unchanged,
 * so the encoded size is just their length. An instance decoded from input with no fields encodes
 * to zero bytes.
 */
package app.entity.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.ReverseProtoWriter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Syntax;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import okio.ByteString;

public final class EmptyMessageAdapter extends ProtoAdapter {
  @Override
  public final Object redact(Object redacted) {
    // Every field is unknown, so redaction yields a PresentNew with no bytes at all.
    PresentNew value = (PresentNew) redacted;
    return new PresentNew(ByteString.EMPTY);
  }

  public EmptyMessageAdapter(FieldEncoding fieldEncoding, KClass type, Syntax syntax,
      Object identity) {
    // The settings are passed through to ProtoAdapter unchanged.
    super(fieldEncoding, type, null, syntax, identity);
  }

  @Override
  public final Object decode(ProtoReader reader) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    long token = reader.beginMessage();
    // the message has no fields, so every tag is kept as unknown
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {
        break;
      }
      reader.readUnknownField(tag);
    }
    ByteString unknownFields = reader.endMessageAndGetUnknownFields(token);
    return new PresentNew(unknownFields);
  }

  @Override
  public final void encode(ProtoWriter writer, Object value) throws java.io.IOException {
    Message message = (PresentNew) value;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(message, "value");
    // The whole encoded form is the stored unknown bytes.
    writer.writeBytes(message.unknownFields());
  }

  @Override
  public final void encode(ReverseProtoWriter writer, Object value) throws java.io.IOException {
    Message message = (PresentNew) value;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(message, "value");
    writer.writeBytes(message.unknownFields());
  }

  @Override
  public final int encodedSize(Object value) {
    Message message = (PresentNew) value;
    Intrinsics.checkNotNullParameter(message, "value");
    // Matches both encode methods, which write nothing but these bytes.
    return message.unknownFields().size();
  }
}
