/*
 * Converts Command messages to and from protobuf bytes. Fields 1 to 5 map to sequenceId, source,
 * target, parameters and created, and the nested Target and CommandParameters go through their own
 * adapters. Scalar fields equal to their proto3 default (0, or an empty source) and null nested
 * fields are not written. Decode fills those same defaults back in, so a zero value and an absent
 * one read back alike. Both encode methods and encodedSize must agree on which fields are written,
 * or the reported size will not match the bytes produced.
 */
package app.command;

import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;


import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader32;
import com.squareup.wire.ReverseProtoWriter;
import com.squareup.wire.Syntax;

import app.target.Target;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import okio.ByteString;

public final class CommandAdapter extends ProtoAdapter {
  @Override
  public final Object redact(Object redacted) {
    Command value = (Command) redacted;
    return new Command(value.sequenceId, value.source, value.target, value.parameters, value.created, ByteString.EMPTY);
  }

  @Override
  public void encode(ProtoWriter writer, Object value) throws java.io.IOException {
    Command command = (Command)value;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(command, "value");
    // Fields go out in ascending tag order, with the unknown bytes last.
    if (command.sequenceId != 0L) {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, command.sequenceId);
    }

    if (!Intrinsics.areEqual(command.source, "")) {
      ProtoAdapter.STRING.encodeWithTag(writer, 2, command.source);
    }

    if (command.target != null) {
      Target.ADAPTER.encodeWithTag(writer, 3, command.target);
    }

    if (command.parameters != null) {
      CommandParameters.ADAPTER.encodeWithTag(writer, 4, command.parameters);
    }

    if (command.created != 0L) {
      ProtoAdapter.INT64.encodeWithTag(writer, 5, command.created);
    }

    // Retained unknown bytes are written back unchanged, so fields this adapter does not know
    // survive a decode and re-encode.
    writer.writeBytes(command.unknownFields());
  }

  @Override
  public void encode(ReverseProtoWriter writer, Object value) throws java.io.IOException {
    Command command = (Command)value;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(command, "value");
    // ReverseProtoWriter builds its output from the end backwards. Writing unknown bytes first and
    // tags from 5 down to 1 therefore produces the same final byte order as the forward encode.
    writer.writeBytes(command.unknownFields());
    if (command.created != 0L) {
      ProtoAdapter.INT64.encodeWithTag(writer, 5, command.created);
    }

    if (command.parameters != null) {
      CommandParameters.ADAPTER.encodeWithTag(writer, 4, command.parameters);
    }

    if (command.target != null) {
      Target.ADAPTER.encodeWithTag(writer, 3, command.target);
    }

    if (!Intrinsics.areEqual(command.source, "")) {
      ProtoAdapter.STRING.encodeWithTag(writer, 2, command.source);
    }

    if (command.sequenceId != 0L) {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, command.sequenceId);
    }

  }

  @Override
  public int encodedSize(Object value) {
    int size;
    int createdSize;
    // The labeled block only decides createdSize; the result is the plain sum of the unknown bytes
    // and each written field. For example, a created value of 300 adds 3 bytes: one for tag 5 with
    // varint wire type and two for the varint 300.
    createdField: {
      Command command = (Command)value;
      Intrinsics.checkNotNullParameter(command, "value");
      size = command.unknownFields().size();
      if (command.sequenceId != 0L) {
        size += ProtoAdapter.INT64.encodedSizeWithTag(1, command.sequenceId);
      }

      if (!Intrinsics.areEqual(command.source, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, command.source);
      }

      if (command.target != null) {
        size += Target.ADAPTER.encodedSizeWithTag(3, command.target);
      }

      if (command.parameters != null) {
        size += CommandParameters.ADAPTER.encodedSizeWithTag(4, command.parameters);
      }

      if (command.created != 0L) {
        createdSize = ProtoAdapter.INT64.encodedSizeWithTag(5, command.created);
        break createdField;
      }

      createdSize = 0;
    }

    return size + createdSize;
  }

  @Override
  public Object decode(ProtoReader reader) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    long token = reader.beginMessage();
    // Each local starts at the value an absent field means, so a message with no fields decodes to
    // 0, an empty source, and a null target and parameters.
    String source = "";
    long sequenceId = 0L;
    Target target = null;
    CommandParameters parameters = null;
    long created = 0L;

    while(true) {
      while(true) {
        int tag = reader.nextTag();
        switch (tag) {
          case -1:
            // endMessageAndGetUnknownFields needs the token from beginMessage and returns the
            // bytes that readUnknownField collected.
            ByteString unknownFields = reader.endMessageAndGetUnknownFields(token);
            return new Command(sequenceId, source, target, parameters, created, unknownFields);
          case 1:
            // A repeated tag overwrites the earlier value, so the last one read wins.
            sequenceId = ((Number)ProtoAdapter.INT64.decode(reader)).longValue();
            break;
          case 2:
            source = (String) ProtoAdapter.STRING.decode(reader);
            break;
          case 3:
            target = (Target)Target.ADAPTER.decode(reader);
            break;
          case 4:
            parameters = (CommandParameters) CommandParameters.ADAPTER.decode(reader);
            break;
          case 5:
            created = ((Number)ProtoAdapter.INT64.decode(reader)).longValue();
            break;
          // Any tag outside 1 to 5 goes to readUnknownField instead of failing the decode.
          default:
            reader.readUnknownField(tag);
        }
      }
    }
  }

  public CommandAdapter(FieldEncoding fieldEncoding, KClass kClass, Syntax syntax, Object identity) {
    // Constructed once, in Command's static block.
    super(fieldEncoding, kClass, null, syntax, identity);
  }
}
