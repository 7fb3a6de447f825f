/*
 * Converts CommandParameters to and from protobuf bytes, with the LogoutUser at tag 1 delegated to
 * LogoutUserAdapter. Unlike CommandAdapter, none of the three writing methods here checks for null
 * before delegating. Each hands logoutUser to the nested adapter's tag methods as it is. The
 * forward encode, the reverse encode and encodedSize all deal with the same two pieces: field 1
 * and the unknown bytes.
 */
package app.command;

import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;


import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader32;
import com.squareup.wire.ReverseProtoWriter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Syntax;

import okio.ByteString;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KClass;

public final class CommandParametersAdapter extends ProtoAdapter {
  @Override
  public final Object redact(Object redacted) {
    // Drops only the unknown bytes; the LogoutUser is kept as the same object, unredacted.
    CommandParameters value = (CommandParameters) redacted;
    return new CommandParameters(value.logoutUser, ByteString.EMPTY);
  }

  @Override
  public void encode(ProtoWriter writer, Object value) throws java.io.IOException {
    CommandParameters command = (CommandParameters)value;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(command, "value");
    LogoutUser.ADAPTER.encodeWithTag(writer, 1, command.logoutUser);
    // Unknown bytes follow the known field, so they are re-emitted after it.
    writer.writeBytes(command.unknownFields());
  }

  @Override
  public void encode(ReverseProtoWriter writer, Object value) throws java.io.IOException {
    CommandParameters command = (CommandParameters)value;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(command, "value");
    // The reverse writer fills from the back, so writing unknown bytes first puts them after field
    // 1 in the output, matching the forward encode.
    writer.writeBytes(command.unknownFields());
    LogoutUser.ADAPTER.encodeWithTag(writer, 1, command.logoutUser);
  }

  @Override
  public int encodedSize(Object value) {
    CommandParameters command = (CommandParameters)value;
    Intrinsics.checkNotNullParameter(command, "value");
    // Must count the same pieces both encode methods write: the unknown bytes plus tag 1.
    int size = command.unknownFields().size();
    size += LogoutUser.ADAPTER.encodedSizeWithTag(1, command.logoutUser);
    return size;
  }

  @Override
  public Object decode(ProtoReader reader) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    long token = reader.beginMessage();
    LogoutUser logoutUser = null;

    while(true) {
      while(true) {
        // -1 ends the message. A repeated tag 1 keeps its last value, and other tags go to
        // readUnknownField. The local named logoutUser holds the LogoutUser and stays null if tag 1 never
        // appears.
        int tag = reader.nextTag();
        switch (tag) {
          case -1:
            // The token from beginMessage closes this nested message and yields the bytes that
            // readUnknownField collected.
            ByteString unknownFields = reader.endMessageAndGetUnknownFields(token);
            return new CommandParameters(logoutUser, unknownFields);
          case 1:
            logoutUser = (LogoutUser) LogoutUser.ADAPTER.decode(reader);
            break;
          default:
            reader.readUnknownField(tag);
        }
      }
    }
  }

  public CommandParametersAdapter(FieldEncoding fieldEncoding, KClass kClass, Syntax syntax, Object identity) {
    // Constructed once, in CommandParameters' static block.
    super(fieldEncoding, kClass, null, syntax, identity);
  }
}
