/*
 * Converts EntityMetadata to and from protobuf bytes, with a FileMetadata at tag 1 and a
 * DirectoryMetadata at tag 2, each handled by that type's own ADAPTER. Other tags are kept as
 * unknown bytes and written back after the known fields. decode passes both fields straight to the
 * message constructor, so input that holds both tags fails there with IllegalArgumentException.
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

public final class EntityMetadataAdapter extends ProtoAdapter {
  @Override
  public final Object redact(Object redacted) {
    EntityMetadata value = (EntityMetadata) redacted;
    // Keeps file and directory as they are and clears only the unknown bytes; the constructor runs
    // the one-of check again.
    return new EntityMetadata(value.file, value.directory, ByteString.EMPTY);
  }

  public EntityMetadataAdapter(FieldEncoding fieldEncoding, KClass type, Syntax syntax,
      Object identity) {
    super(fieldEncoding, type, null, syntax, identity);
  }

  @Override
  public final Object decode(ProtoReader reader) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    long token = reader.beginMessage();
    FileMetadata file = null;
    DirectoryMetadata directory = null;
    while (true) {
      int tag = reader.nextTag();
      // a tag of -1 marks the end of the message
      if (tag == -1) {
        break;
      }
      switch (tag) {
        case 1:
          // A later tag-1 record replaces an earlier one, and a tag-2 record does not clear file.
          file = (FileMetadata) FileMetadata.ADAPTER.decode(reader);
          break;
        case 2:
          directory = (DirectoryMetadata) DirectoryMetadata.ADAPTER.decode(reader);
          break;
        default:
          reader.readUnknownField(tag);
      }
    }
    ByteString unknownFields = reader.endMessageAndGetUnknownFields(token);
    // Throws IllegalArgumentException if the input held both tag 1 and tag 2.
    return new EntityMetadata(file, directory, unknownFields);
  }

  @Override
  public final void encode(ProtoWriter writer, Object value) throws java.io.IOException {
    EntityMetadata message = (EntityMetadata) value;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(message, "value");
    // Wire's encodeWithTag writes nothing for a null value, so the unset field needs no explicit
    // check here.
    FileMetadata.ADAPTER.encodeWithTag(writer, 1, message.file);
    DirectoryMetadata.ADAPTER.encodeWithTag(writer, 2, message.directory);
    writer.writeBytes(message.unknownFields());
  }

  @Override
  public final void encode(ReverseProtoWriter writer, Object value) throws java.io.IOException {
    EntityMetadata message = (EntityMetadata) value;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(message, "value");
    // this writer takes the fields from last to first
    writer.writeBytes(message.unknownFields());
    DirectoryMetadata.ADAPTER.encodeWithTag(writer, 2, message.directory);
    // Written last here, so tag 1 leads the output, just as in the forward encode.
    FileMetadata.ADAPTER.encodeWithTag(writer, 1, message.file);
  }

  @Override
  public final int encodedSize(Object value) {
    EntityMetadata message = (EntityMetadata) value;
    Intrinsics.checkNotNullParameter(message, "value");
    // The size is both fields plus the unknown fields, and it must match what the two encode methods write.
    return (FileMetadata.ADAPTER.encodedSizeWithTag(1, message.file)
            + message.unknownFields().size())
            + DirectoryMetadata.ADAPTER.encodedSizeWithTag(2, message.directory);
  }
}
