/*
 * Holds an immutable record for one directory entry: five strings, a hidden flag and two long
 * values, plus the unknown wire bytes. The constructor rejects null for every string, so absent
 * fields arrive from DirectoryMetadataAdapter as empty strings and zeros. That adapter is built in
 * the static block and passed to the superclass. equals, hashCode and toString cover the eight
 * fields in tag order, 1 to 8.
 */
package app.entity.proto;

import app.util.StringHashCombiner;

import com.squareup.wire.Message;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Syntax;
import com.squareup.wire.internal.Internal;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import okio.ByteString;

import java.util.ArrayList;

public final class DirectoryMetadata extends Message {
  @Override
  public Message.Builder newBuilder() {
    // newBuilder always throws AssertionError, so instances come only from the constructor.
    throw new AssertionError("Builders are deprecated and only available in a javaInterop build");
  }

  public static final DirectoryMetadataAdapter ADAPTER;

  /**
   * Zero means unset: the adapter does not write it, and it reads a missing tag 4 as 0.
   */
  public final long created;

  public final String group;

  /**
   * False is the unset value, and the adapter does not write it.
   */
  public final boolean isHidden;

  /**
   * Never null; an empty string marks a value that is absent on the wire.
   */
  public final String link;

  public final String owner;

  public final String path;

  public final String permissions;

  public final long updated;

  static {
    FieldEncoding fieldEncoding = FieldEncoding.LENGTH_DELIMITED;
    KClass type = Reflection.getOrCreateKotlinClass(DirectoryMetadata.class);
    // The adapter must be ready before any instance is built, because the constructor hands
    // ADAPTER to the superclass.
    ADAPTER = new DirectoryMetadataAdapter(fieldEncoding, type, Syntax.PROTO_3, null);
  }

  public DirectoryMetadata(String path, String link, boolean isHidden, long created, long updated,
      String owner, String group, String permissions, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Every string must be non-null; only the flag and the two longs take primitive defaults, so
    // callers pass "" for an absent text field.
    Intrinsics.checkNotNullParameter(path, "path");
    Intrinsics.checkNotNullParameter(link, "link");
    Intrinsics.checkNotNullParameter(owner, "owner");
    Intrinsics.checkNotNullParameter(group, "group");
    Intrinsics.checkNotNullParameter(permissions, "permissions");
    Intrinsics.checkNotNullParameter(unknownFields, "unknownFields");
    this.path = path;
    this.link = link;
    this.isHidden = isHidden;
    this.created = created;
    this.updated = updated;
    this.owner = owner;
    this.group = group;
    this.permissions = permissions;
  }

  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof DirectoryMetadata)) {
      return false;
    }
    DirectoryMetadata other = (DirectoryMetadata) obj;
    if (!Intrinsics.areEqual(unknownFields(), other.unknownFields())) {
      return false;
    }
    if (!Intrinsics.areEqual(this.path, other.path)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.link, other.link)) {
      return false;
    }
    if (this.isHidden != other.isHidden) {
      return false;
    }
    if (this.created != other.created) {
      return false;
    }
    if (this.updated != other.updated) {
      return false;
    }
    if (!Intrinsics.areEqual(this.owner, other.owner)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.group, other.group)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.permissions, other.permissions)) {
      return false;
    }
    return true;
  }

  public final int hashCode() {
    // the hash is computed once and cached
    int result = this.hashCode;
    // A hash of exactly 0 is treated as not yet computed and is rebuilt on every call.
    if (result == 0) {
      result = unknownFields().hashCode() * 37;
      // path, link, owner and group are folded in through StringHashCombiner.combineHash, with 37
      // passed along. The flag, the two longs and permissions are added directly. Long.hashCode
      // folds the high and low halves together, so created = 5 adds 5.
      result = StringHashCombiner.combineHash(StringHashCombiner.combineHash(result, 37, this.path), 37, this.link)
              + Boolean.hashCode(this.isHidden);
      result = ((((result * 37) + Long.hashCode(this.created)) * 37) + Long.hashCode(this.updated)) * 37;
      result = StringHashCombiner.combineHash(StringHashCombiner.combineHash(result, 37, this.owner), 37,
              this.group)
              + this.permissions.hashCode();
      this.hashCode = result;
      return result;
    }
    return result;
  }

  public final String toString() {
    ArrayList list = new ArrayList();
    // Every field is printed, empty or not, and each string goes through Internal.sanitize first.
    list.add("path=".concat(Internal.sanitize(this.path)));
    list.add("link=".concat(Internal.sanitize(this.link)));
    list.add("isHidden=" + this.isHidden);
    list.add("created=" + this.created);
    list.add("updated=" + this.updated);
    list.add("owner=".concat(Internal.sanitize(this.owner)));
    list.add("group=".concat(Internal.sanitize(this.group)));
    list.add("permissions=".concat(Internal.sanitize(this.permissions)));
    // A limit of -1 turns off truncation, so "..." is never appended.
    return CollectionsKt.joinToString(list, ", ", "DirectoryMetadata{", "}", -1, "...", null);
  }
}
