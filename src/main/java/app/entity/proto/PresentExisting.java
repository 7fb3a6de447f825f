/*
 * Carries one optional Uuid as a protobuf message and hands its encoding and decoding to
 * PresentExistingAdapter, which the static block creates. The constructor accepts a null entry but
 * not null unknown fields. equals compares the unknown bytes before entry, and toString shows
 * entry only when it is set.
 */
package app.entity.proto;

import com.squareup.wire.Message;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Syntax;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import okio.ByteString;

import java.util.ArrayList;

/**
 * Immutable wrapper round an optional Uuid. Equality and hash include the unknown fields.
 */
public final class PresentExisting extends Message {
  @Override
  public Message.Builder newBuilder() {
    // newBuilder always throws AssertionError, so use the constructor.
    throw new AssertionError("Builders are deprecated and only available in a javaInterop build");
  }

  public static final PresentExistingAdapter ADAPTER;

  /**
   * Null when no tag 1 was read; encoding then writes only the unknown bytes.
   */
  public final Uuid entry;

  static {
    FieldEncoding fieldEncoding = FieldEncoding.LENGTH_DELIMITED;
    KClass type = Reflection.getOrCreateKotlinClass(PresentExisting.class);
    // The adapter must exist before any instance, because the constructor passes ADAPTER to the
    // superclass.
    ADAPTER = new PresentExistingAdapter(fieldEncoding, type, Syntax.PROTO_3, null);
  }

  public PresentExisting(Uuid entry, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    Intrinsics.checkNotNullParameter(unknownFields, "unknownFields");
    this.entry = entry;
  }

  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof PresentExisting)) {
      return false;
    }
    PresentExisting other = (PresentExisting) obj;
    if (!Intrinsics.areEqual(unknownFields(), other.unknownFields())) {
      return false;
    }
    if (!Intrinsics.areEqual(this.entry, other.entry)) {
      return false;
    }
    return true;
  }

  public final int hashCode() {
    // the hash is computed once and cached
    int result = this.hashCode;
    // The hash is unknown*37 + the entry hash, with 0 for a null entry; a total of exactly 0 is
    // recomputed on every call.
    if (result == 0) {
      result = unknownFields().hashCode() * 37;
      Uuid entry = this.entry;
      result += (entry != null ? entry.hashCode() : 0);
      this.hashCode = result;
      return result;
    }
    return result;
  }

  public final String toString() {
    ArrayList list = new ArrayList();
    Uuid entry = this.entry;
    // A null entry prints as PresentExisting{}.
    if (entry != null) {
      list.add("entry=" + entry);
    }
    return CollectionsKt.joinToString(list, ", ", "PresentExisting{", "}", -1, "...", null);
  }
}
