/*
 * Carries an optional reason string for a logout command, plus unrecognized bytes kept from
 * decoding. It follows the same immutable pattern as the other messages: direct construction, a
 * static LogoutUserAdapter for the wire format, and equals and hashCode that include the unknown
 * bytes.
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

import kotlin.reflect.KClass;

public final class LogoutUser extends Message {
  @Override
  public Message.Builder newBuilder() {
    throw new AssertionError("Builders are deprecated and only available in a javaInterop build");
  }

  /**
   * Null when tag 1 was absent on decode; unlike Command's source, it has no non-null default.
   */
  public final String reason;
  public static final LogoutUserAdapter ADAPTER;

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    } else if (!(other instanceof LogoutUser)) {
      return false;
    } else if (!Intrinsics.areEqual(this.unknownFields(), ((LogoutUser)other).unknownFields())) {
      return false;
    } else {
      return Intrinsics.areEqual(this.reason, ((LogoutUser)other).reason);
    }
  }

  @Override
  public int hashCode() {
    int result = this.hashCode;
    // Cached hash, where 0 means not yet computed. A null reason adds 0, so the result is then
    // just the unknown-bytes hash times 37.
    if (result == 0) {
      result = this.unknownFields().hashCode() * 37;
      String reason = this.reason;
      result += (reason != null ? reason.hashCode() : 0);
      this.hashCode = result;
    }

    return result;
  }

  @Override
  public String toString() {
    List result = new ArrayList();
    if (this.reason != null) {
      // The reason is run through Internal.sanitize before it is joined into the text.
      result.add("reason=" + Internal.sanitize(this.reason));
    }

    return CollectionsKt.joinToString(result, ", ", "LogoutUser{", "}", -1, "...", null);
  }

  static {
    FieldEncoding fieldEncoding = FieldEncoding.LENGTH_DELIMITED;
    KClass kClass = Reflection.getOrCreateKotlinClass(LogoutUser.class);
    Syntax syntax = Syntax.PROTO_3;
    ADAPTER = new LogoutUserAdapter(fieldEncoding, kClass, syntax, (Object)null);
  }

  public LogoutUser(String reason, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // reason is not checked and may be null.
    Intrinsics.checkNotNullParameter(unknownFields, "unknownFields");
    this.reason = reason;
  }
}
