/*
 * Reads and writes PresentExisting as protobuf bytes, handing the nested Uuid to Uuid.ADAPTER.
 * decode, the two encode methods and encodedSize all treat a null entry as absent, so they agree
 * on the bytes and on their count. The forward encoder writes tag 1 before the unknown bytes, and
 * the reverse one writes them in the opposite order, so both produce the same layout.
 */
package app.entity.proto;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.ReverseProtoWriter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Syntax;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import okio.ByteString;

/**
 * Adapter for PresentExisting, with one optional Uuid at tag 1. Every other tag is kept as
 * unknown.
 */
public final class PresentExistingAdapter extends ProtoAdapter {
  @Override
  public final Object redact(Object redacted) {
    PresentExisting value = (PresentExisting) redacted;
    // Keeps entry and clears the unknown bytes.
    return new PresentExisting(value.entry, ByteString.EMPTY);
  }

  public PresentExistingAdapter(FieldEncoding fieldEncoding, KClass type, Syntax syntax,
      Object identity) {
    super(fieldEncoding, type, null, syntax, identity);
  }

  @Override
  public final Object decode(ProtoReader reader) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    long token = reader.beginMessage();
    Uuid entry = null;
    while (true) {
      int tag = reader.nextTag();
      // a tag of -1 marks the end of the message
      if (tag == -1) {
        break;
      }
      if (tag == 1) {
        // A later tag-1 record replaces an earlier one.
        entry = (Uuid) Uuid.ADAPTER.decode(reader);
      } else {
        reader.readUnknownField(tag);
      }
    }
    ByteString unknownFields = reader.endMessageAndGetUnknownFields(token);
    // entry stays null when no tag 1 appeared.
    return new PresentExisting(entry, unknownFields);
  }

  @Override
  public final void encode(ProtoWriter writer, Object value) throws java.io.IOException {
    PresentExisting message = (PresentExisting) value;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(message, "value");
    Uuid entry = message.entry;
    if (entry != null) {
      Uuid.ADAPTER.encodeWithTag(writer, 1, entry);
    }
    writer.writeBytes(message.unknownFields());
  }

  @Override
  public final void encode(ReverseProtoWriter writer, Object value) throws java.io.IOException {
    PresentExisting message = (PresentExisting) value;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(message, "value");
    // With the reverse writer, the unknown bytes go in first, so they end up after tag 1 in the
    // output.
    writer.writeBytes(message.unknownFields());
    Uuid entry = message.entry;
    if (entry != null) {
      Uuid.ADAPTER.encodeWithTag(writer, 1, entry);
    }
  }

  @Override
  public final int encodedSize(Object value) {
    PresentExisting message = (PresentExisting) value;
    Intrinsics.checkNotNullParameter(message, "value");
    int unknownFields = message.unknownFields().size();
    Uuid entry = message.entry;
    // Example: a null entry with no unknown bytes gives 0, matching an encode that writes nothing.
    return entry != null ? unknownFields + Uuid.ADAPTER.encodedSizeWithTag(1, entry)
            : unknownFields;
  }
}
