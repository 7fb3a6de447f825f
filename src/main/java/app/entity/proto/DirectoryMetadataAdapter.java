/*
 * Converts DirectoryMetadata to and from proto3 bytes with eight scalar fields at tags 1 to 8:
 * strings at 1, 2, 6, 7 and 8, a bool at 3, and int64 values at 4 and 5. Encoding leaves out every
 * field that equals its default, and decoding starts each field at that same default, so an absent
 * field and a default field read back the same. decode, both encode methods and encodedSize share
 * this one default test. Any other tag is carried through as unknown bytes.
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

public final class DirectoryMetadataAdapter extends ProtoAdapter {
  @Override
  public final Object redact(Object redacted) {
    DirectoryMetadata value = (DirectoryMetadata) redacted;
    // Copies all eight fields and clears only the unknown bytes.
    return new DirectoryMetadata(value.path, value.link, value.isHidden, value.created, value.updated, value.owner, value.group, value.permissions, ByteString.EMPTY);
  }

  public DirectoryMetadataAdapter(FieldEncoding fieldEncoding, KClass type, Syntax syntax,
      Object identity) {
    // The encoding, type and syntax come from the static block in DirectoryMetadata.
    super(fieldEncoding, type, null, syntax, identity);
  }

  @Override
  public final Object decode(ProtoReader reader) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    long token = reader.beginMessage();
    // Each field starts at its proto3 default, so a tag missing from the input leaves "", false or
    // 0.
    Object path_ = "";
    Object link_ = "";
    boolean isHidden_ = false;
    long created_ = 0L;
    long updated_ = 0L;
    Object owner_ = "";
    Object group_ = "";
    Object permissions_ = "";
    while (true) {
      int tag = reader.nextTag();
      // a tag of -1 marks the end of the message
      if (tag == -1) {
        break;
      }
      // The two shared scalar adapters are fetched on each pass: INT64 serves tags 4 and 5, and
      // STRING serves the text tags.
      ProtoAdapter scalarAdapter = ProtoAdapter.INT64;
      ProtoAdapter scalarAdapter2 = ProtoAdapter.STRING;
      switch (tag) {
        case 1:
          // A repeated tag overwrites the earlier value, so the last occurrence wins. For example,
          // two tag-1 records "a" and then "b" give the path "b".
          path_ = scalarAdapter2.decode(reader);
          break;
        case 2:
          link_ = scalarAdapter2.decode(reader);
          break;
        case 3:
          // Unboxed straight into the primitive flag.
          isHidden_ = (Boolean) ProtoAdapter.BOOL.decode(reader);
          break;
        case 4:
          // Decoded as a boxed Number and narrowed with longValue.
          created_ = ((Number) scalarAdapter.decode(reader)).longValue();
          break;
        case 5:
          updated_ = ((Number) scalarAdapter.decode(reader)).longValue();
          break;
        case 6:
          owner_ = scalarAdapter2.decode(reader);
          break;
        case 7:
          group_ = scalarAdapter2.decode(reader);
          break;
        case 8:
          permissions_ = scalarAdapter2.decode(reader);
          break;
        default:
          // Unknown tags are kept and end up in unknownFields, so they survive a decode followed
          // by a re-encode.
          reader.readUnknownField(tag);
          break;
      }
    }
    ByteString unknownFields = reader.endMessageAndGetUnknownFields(token);
    // The casts are needed because the locals are typed Object; each one holds either its ""
    // default or a decoded String.
    return new DirectoryMetadata((String) path_, (String) link_, isHidden_, created_, updated_,
        (String) owner_, (String) group_, (String) permissions_, unknownFields);
  }

  @Override
  public final void encode(ProtoWriter writer, Object value) throws java.io.IOException {
    DirectoryMetadata message = (DirectoryMetadata) value;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(message, "value");
    // fields holding their default value are not written
    String path = message.path;
    // Example: a message with only created = 7 writes just tag 4, and decoding it restores "" for
    // the strings and false for isHidden.
    if (!Intrinsics.areEqual(path, "")) {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, path);
    }
    String link = message.link;
    if (!Intrinsics.areEqual(link, "")) {
      ProtoAdapter.STRING.encodeWithTag(writer, 2, link);
    }
    boolean isHidden = message.isHidden;
    if (isHidden) {
      Boolean boolValue = Boolean.valueOf(isHidden);
      ProtoAdapter.BOOL.encodeWithTag(writer, 3, boolValue);
    }
    long created = message.created;
    if (created != 0) {
      ProtoAdapter.INT64.encodeWithTag(writer, 4, Long.valueOf(created));
    }
    long updated = message.updated;
    if (updated != 0) {
      ProtoAdapter.INT64.encodeWithTag(writer, 5, Long.valueOf(updated));
    }
    String owner = message.owner;
    if (!Intrinsics.areEqual(owner, "")) {
      ProtoAdapter.STRING.encodeWithTag(writer, 6, owner);
    }
    String group = message.group;
    if (!Intrinsics.areEqual(group, "")) {
      ProtoAdapter.STRING.encodeWithTag(writer, 7, group);
    }
    String permissions = message.permissions;
    if (!Intrinsics.areEqual(permissions, "")) {
      ProtoAdapter.STRING.encodeWithTag(writer, 8, permissions);
    }
    // The unknown bytes follow all known fields.
    writer.writeBytes(message.unknownFields());
  }

  @Override
  public final void encode(ReverseProtoWriter writer, Object value) throws java.io.IOException {
    DirectoryMetadata message = (DirectoryMetadata) value;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(message, "value");
    // this writer takes the fields from last to first
    writer.writeBytes(message.unknownFields());
    // Uses the same default test as encode(ProtoWriter, Object), in reverse tag order.
    String permissions = message.permissions;
    if (!Intrinsics.areEqual(permissions, "")) {
      ProtoAdapter.STRING.encodeWithTag(writer, 8, permissions);
    }
    String group = message.group;
    if (!Intrinsics.areEqual(group, "")) {
      ProtoAdapter.STRING.encodeWithTag(writer, 7, group);
    }
    String owner = message.owner;
    if (!Intrinsics.areEqual(owner, "")) {
      ProtoAdapter.STRING.encodeWithTag(writer, 6, owner);
    }
    long updated = message.updated;
    if (updated != 0) {
      ProtoAdapter.INT64.encodeWithTag(writer, 5, Long.valueOf(updated));
    }
    long created = message.created;
    if (created != 0) {
      ProtoAdapter.INT64.encodeWithTag(writer, 4, Long.valueOf(created));
    }
    boolean isHidden = message.isHidden;
    if (isHidden) {
      Boolean boolValue = Boolean.valueOf(isHidden);
      ProtoAdapter.BOOL.encodeWithTag(writer, 3, boolValue);
    }
    String link = message.link;
    if (!Intrinsics.areEqual(link, "")) {
      ProtoAdapter.STRING.encodeWithTag(writer, 2, link);
    }
    String path = message.path;
    // An empty path ends the method early, which has the same effect as the skip tests above.
    if (Intrinsics.areEqual(path, "")) {
      return;
    }
    // Written last, so path comes first in the final bytes.
    ProtoAdapter.STRING.encodeWithTag(writer, 1, path);
  }

  @Override
  public final int encodedSize(Object value) {
    DirectoryMetadata message = (DirectoryMetadata) value;
    Intrinsics.checkNotNullParameter(message, "value");
    // The size starts from the unknown fields and adds each field under the same default test as the two
    // encode methods. Any difference here gives a size that does not match the bytes.
    int size = message.unknownFields().size();
    String path = message.path;
    if (!Intrinsics.areEqual(path, "")) {
      size += ProtoAdapter.STRING.encodedSizeWithTag(1, path);
    }
    String link = message.link;
    if (!Intrinsics.areEqual(link, "")) {
      size += ProtoAdapter.STRING.encodedSizeWithTag(2, link);
    }
    boolean isHidden = message.isHidden;
    if (isHidden) {
      Boolean boolValue = Boolean.valueOf(isHidden);
      size += ProtoAdapter.BOOL.encodedSizeWithTag(3, boolValue);
    }
    long created = message.created;
    if (created != 0) {
      size += ProtoAdapter.INT64.encodedSizeWithTag(4, Long.valueOf(created));
    }
    long updated = message.updated;
    if (updated != 0) {
      size += ProtoAdapter.INT64.encodedSizeWithTag(5, Long.valueOf(updated));
    }
    String owner = message.owner;
    if (!Intrinsics.areEqual(owner, "")) {
      size += ProtoAdapter.STRING.encodedSizeWithTag(6, owner);
    }
    String group = message.group;
    if (!Intrinsics.areEqual(group, "")) {
      size += ProtoAdapter.STRING.encodedSizeWithTag(7, group);
    }
    String permissions = message.permissions;
    // The last field is folded into the return value; an empty permissions adds nothing.
    return !Intrinsics.areEqual(permissions, "") ? size + ProtoAdapter.STRING.encodedSizeWithTag(8, permissions) : size;
  }
}
