/*
 * Reads and writes EntityState messages field by field, passing each of the three sub-messages to
 * its own ADAPTER. decode collects the sub-messages and the skipped tags, then builds one
 * EntityState. The two encode methods and encodedSize read the same three fields and the unknown
 * bytes, so all four must use the same tag numbers.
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
 * Adapter for EntityState with three optional sub-messages: PresentNew (tag 1), PresentExisting
 * (tag 2) and PresentUpdated (tag 3).
 */
public final class EntityStateAdapter extends ProtoAdapter {
  @Override
  public final Object redact(Object redacted) {
    EntityState value = (EntityState) redacted;
    // The sub-messages are passed on as they are, not redacted. Only the unknown bytes are
    // dropped.
    return new EntityState(value.presentNew, value.presentExisting, value.presentUpdated, ByteString.EMPTY);
  }

  public EntityStateAdapter(FieldEncoding fieldEncoding, KClass type, Syntax syntax,
      Object identity) {
    // No type URL is given to ProtoAdapter.
    super(fieldEncoding, type, null, syntax, identity);
  }

  @Override
  public final Object decode(ProtoReader reader) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    long token = reader.beginMessage();
    // Each field stays null unless its tag appears in the input.
    PresentNew presentNew = null;
    PresentExisting presentExisting = null;
    PresentUpdated presentUpdated = null;
    while (true) {
      int tag = reader.nextTag();
      // a tag of -1 marks the end of the message
      if (tag == -1) {
        break;
      }
      // Each tag is read on its own, and nothing here stops more than one from being set. A
      // repeated tag keeps its last value.
      switch (tag) {
        case 1:
          presentNew = (PresentNew) PresentNew.ADAPTER.decode(reader);
          break;
        case 2:
          presentExisting = (PresentExisting) PresentExisting.ADAPTER.decode(reader);
          break;
        case 3:
          presentUpdated = (PresentUpdated) PresentUpdated.ADAPTER.decode(reader);
          break;
        default:
          // Skipped tags are gathered and returned by endMessageAndGetUnknownFields after the
          // loop.
          reader.readUnknownField(tag);
      }
    }
    ByteString unknownFields = reader.endMessageAndGetUnknownFields(token);
    return new EntityState(presentNew, presentExisting, presentUpdated, unknownFields);
  }

  @Override
  public final void encode(ProtoWriter writer, Object value) throws java.io.IOException {
    EntityState message = (EntityState) value;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(message, "value");
    // Values reach the sub-adapters as they are, null included.
    PresentNew.ADAPTER.encodeWithTag(writer, 1, message.presentNew);
    PresentExisting.ADAPTER.encodeWithTag(writer, 2, message.presentExisting);
    PresentUpdated.ADAPTER.encodeWithTag(writer, 3, message.presentUpdated);
    // Unknown bytes go after all known fields, so on re-encoding any unknown tags that arrived
    // between known ones are moved to the end.
    writer.writeBytes(message.unknownFields());
  }

  @Override
  public final void encode(ReverseProtoWriter writer, Object value) throws java.io.IOException {
    EntityState message = (EntityState) value;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(message, "value");
    // this writer takes the fields from last to first
    writer.writeBytes(message.unknownFields());
    // The reverse writer places each write in front of the earlier ones. The finished bytes
    // therefore read tag 1, 2, 3 and then the unknown fields, the same as the forward encode.
    PresentUpdated.ADAPTER.encodeWithTag(writer, 3, message.presentUpdated);
    PresentExisting.ADAPTER.encodeWithTag(writer, 2, message.presentExisting);
    PresentNew.ADAPTER.encodeWithTag(writer, 1, message.presentNew);
  }

  @Override
  public final int encodedSize(Object value) {
    EntityState message = (EntityState) value;
    Intrinsics.checkNotNullParameter(message, "value");
    // The size sums the unknown fields and all three sub-messages, matching what the two encode methods write.
    int unknownSize = message.unknownFields().size();
    // encodedSizeWithTag returns 0 for a null sub-message, so an unset field adds nothing. With
    // all three null, the size is just the unknown byte count.
    int withPresentNew = PresentNew.ADAPTER.encodedSizeWithTag(1, message.presentNew) + unknownSize;
    int withPresentExisting =
              PresentExisting.ADAPTER.encodedSizeWithTag(2, message.presentExisting) + withPresentNew;
    return PresentUpdated.ADAPTER.encodedSizeWithTag(3, message.presentUpdated) + withPresentExisting;
  }
}
