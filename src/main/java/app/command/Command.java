/*
 * Holds one proto3 command message: a sequence number, a source string, an optional Target,
 * optional CommandParameters and a created value, plus any unrecognized bytes kept from decoding.
 * Instances are immutable and are made only through the constructor, since newBuilder always
 * throws. CommandAdapter, created once in the static block, does all encoding and decoding. equals
 * and hashCode cover the five fields and the unknown bytes, while toString shows only the fields.
 */
package app.command;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import com.squareup.wire.internal.Internal;

import com.squareup.wire.Message;
import com.squareup.wire.Syntax;
import com.squareup.wire.FieldEncoding;

import java.util.ArrayList;
import java.util.List;


import okio.ByteString;

import app.target.Target;

import kotlin.reflect.KClass;

public final class Command extends Message {
  @Override
  public Message.Builder newBuilder() {
    // Always throws, so callers must build instances with the constructor instead.
    throw new AssertionError("Builders are deprecated and only available in a javaInterop build");
  }

  public final long sequenceId;
  public final String source;
  public final Target target;
  public final CommandParameters parameters;
  public final long created;
  /**
   * Shared adapter for every Command; the superclass constructor receives it, so it must exist
   * before any instance is made, which the static block guarantees.
   */
  public static final CommandAdapter ADAPTER;

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    } else if (!(other instanceof Command)) {
      return false;
    } else if (!Intrinsics.areEqual(this.unknownFields(), ((Command)other).unknownFields())) {
      return false;
    } else if (this.sequenceId != ((Command)other).sequenceId) {
      return false;
    } else if (!Intrinsics.areEqual(this.source, ((Command)other).source)) {
      return false;
    } else if (!Intrinsics.areEqual(this.target, ((Command)other).target)) {
      return false;
    } else if (!Intrinsics.areEqual(this.parameters, ((Command)other).parameters)) {
      return false;
    } else {
      return this.created == ((Command)other).created;
    }
  }

  @Override
  public int hashCode() {
    // Reuses the hash cached in the inherited hashCode field; 0 means not yet computed, so a hash
    // that really is 0 is recomputed on every call.
    int result = this.hashCode;
    if (result == 0) {
      result = this.unknownFields().hashCode();
      // Each field is folded in with a factor of 37, and a null optional counts as 0; for example,
      // an unknownFields hash of 1 with every field hashing to 0 goes 1, 1369, 50653, 1874161,
      // 69343957.
      result = (result * 37 + Long.hashCode(this.sequenceId)) * 37 + this.source.hashCode();
      int scaled = result * 37;
      Target target = this.target;
      result = scaled + (target != null ? target.hashCode() : 0);
      result = result * 37;
      CommandParameters parameters = this.parameters;
      result = (result + (parameters != null ? parameters.hashCode() : 0)) * 37 + Long.hashCode(this.created);
      this.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    List result = new ArrayList();
    result.add("sequenceId=" + this.sequenceId);
    result.add("source=" + Internal.sanitize(this.source));
    // A null target or parameters is left out of the text entirely rather than printed as null.
    if (this.target != null) {
      result.add("target=" + this.target);
    }

    if (this.parameters != null) {
      result.add("parameters=" + this.parameters);
    }

    result.add("created=" + this.created);
    // A limit of -1 means no truncation, so the "..." marker is never used.
    return CollectionsKt.joinToString(result, ", ", "Command{", "}", -1, "...", null);
  }
  static {
    FieldEncoding fieldEncoding = FieldEncoding.LENGTH_DELIMITED;
    KClass kClass = Reflection.getOrCreateKotlinClass(Command.class);
    Syntax syntax = Syntax.PROTO_3;
    ADAPTER = new CommandAdapter(fieldEncoding, kClass, syntax, (Object)null);
  }
  public Command(long sequenceId, String source, Target target, CommandParameters parameters, long created, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Only source and unknownFields are rejected when null; target and parameters may be null to
    // mean absent.
    Intrinsics.checkNotNullParameter(source, "source");
    Intrinsics.checkNotNullParameter(unknownFields, "unknownFields");
    this.sequenceId = sequenceId;
    this.source = source;
    this.target = target;
    this.parameters = parameters;
    this.created = created;
  }
}
