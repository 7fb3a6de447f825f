/*
 * Converts LogoutUser to and from protobuf bytes, with reason as string field 1. The forward
 * encode writes the field and then the unknown bytes. The reverse encode writes them in the
 * opposite order, so the output matches. encodedSize adds the same two parts.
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

public final class LogoutUserAdapter extends ProtoAdapter {
  @Override
  public final Object redact(Object redacted) {
    LogoutUser value = (LogoutUser) redacted;
    // Keeps the reason and drops only the unknown bytes.
    return new LogoutUser(value.reason, ByteString.EMPTY);
  }

  @Override
  public void encode(ProtoWriter writer, Object value) throws java.io.IOException {
    LogoutUser command = (LogoutUser)value;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(command, "value");
    // reason goes to the string adapter directly, with neither a null check nor the empty-value
    // skip that CommandAdapter applies to source.
    ProtoAdapter.STRING.encodeWithTag(writer, 1, command.reason);
    writer.writeBytes(command.unknownFields());
  }

  @Override
  public void encode(ReverseProtoWriter writer, Object value) throws java.io.IOException {
    LogoutUser command = (LogoutUser)value;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(command, "value");
    writer.writeBytes(command.unknownFields());
    ProtoAdapter.STRING.encodeWithTag(writer, 1, command.reason);
  }

  @Override
  public int encodedSize(Object value) {
    LogoutUser command = (LogoutUser)value;
    Intrinsics.checkNotNullParameter(command, "value");
    int size = command.unknownFields().size();
    // Counts tag 1, a length prefix and the UTF-8 bytes; for example, a five-letter ASCII reason
    // adds 1 + 1 + 5 = 7 bytes.
    size += ProtoAdapter.STRING.encodedSizeWithTag(1, command.reason);
    return size;
  }

  @Override
  public Object decode(ProtoReader reader) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    long token = reader.beginMessage();
    // Starts as null, so a message without tag 1 decodes with a null reason rather than an empty
    // string.
    String reason = null;

    while(true) {
      while(true) {
        int tag = reader.nextTag();
        switch (tag) {
          case -1:
            // Ends the message with the matching token and returns whatever readUnknownField
            // skipped as the unknown bytes.
            ByteString unknownFields = reader.endMessageAndGetUnknownFields(token);
            return new LogoutUser(reason, unknownFields);
          case 1:
            reason = (String) ProtoAdapter.STRING.decode(reader);
            break;
          // Tags other than 1 go to readUnknownField instead of failing the decode.
          default:
            reader.readUnknownField(tag);
        }
      }
    }
  }

  public LogoutUserAdapter(FieldEncoding fieldEncoding, KClass kClass, Syntax syntax, Object identity) {
    // Constructed once, in LogoutUser's static block.
    super(fieldEncoding, kClass, null, syntax, identity);
  }
}
