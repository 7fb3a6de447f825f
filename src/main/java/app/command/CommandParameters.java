/*
 * Wraps the optional LogoutUser as the parameters part of a command, plus any unrecognized bytes
 * kept from decoding. Instances are immutable and made only through the constructor, since
 * newBuilder always throws. CommandParametersAdapter, built in the static block, handles the wire
 * format.
 */
package app.command;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import com.squareup.wire.Message;
import com.squareup.wire.Syntax;
import com.squareup.wire.FieldEncoding;

import java.util.ArrayList;
import java.util.List;


import okio.ByteString;

import kotlin.reflect.KClass;

public final class CommandParameters extends Message {
  @Override
  public Message.Builder newBuilder() {
    throw new AssertionError("Builders are deprecated and only available in a javaInterop build");
  }

  /**
   * Null when no LogoutUser is present, which is what decode yields if tag 1 never appears.
   */
  public final LogoutUser logoutUser;
  public static final CommandParametersAdapter ADAPTER;

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    } else if (!(other instanceof CommandParameters)) {
      return false;
    } else if (!Intrinsics.areEqual(this.unknownFields(), ((CommandParameters)other).unknownFields())) {
      return false;
    } else {
      return Intrinsics.areEqual(this.logoutUser, ((CommandParameters)other).logoutUser);
    }
  }

  @Override
  public int hashCode() {
    // Uses the cached hash, where 0 means not yet computed. For an unknownFields hash of 2 and a
    // logoutUser hash of 5, the result is 2 * 37 + 5 = 79.
    int result = this.hashCode;
    if (result == 0) {
      result = this.unknownFields().hashCode() * 37;
      LogoutUser logoutUser = this.logoutUser;
      result += (logoutUser != null ? logoutUser.hashCode() : 0);
      this.hashCode = result;
    }

    return result;
  }

  @Override
  public String toString() {
    List result = new ArrayList();
    if (this.logoutUser != null) {
      result.add("logoutUser=" + this.logoutUser);
    }

    // With no logoutUser, the output is just "CommandParameters{}".
    return CollectionsKt.joinToString(result, ", ", "CommandParameters{", "}", -1, "...", null);
  }

  static {
    FieldEncoding fieldEncoding = FieldEncoding.LENGTH_DELIMITED;
    KClass kClass = Reflection.getOrCreateKotlinClass(CommandParameters.class);
    Syntax syntax = Syntax.PROTO_3;
    ADAPTER = new CommandParametersAdapter(fieldEncoding, kClass, syntax, (Object)null);
  }

  public CommandParameters(LogoutUser logoutUser, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // logoutUser may be null; only unknownFields is checked.
    Intrinsics.checkNotNullParameter(unknownFields, "unknownFields");
    this.logoutUser = logoutUser;
  }
}
