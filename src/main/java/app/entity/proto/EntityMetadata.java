/*
 * Holds an immutable choice between a FileMetadata and a DirectoryMetadata, plus the unknown wire
 * bytes. At most one of the two may be set, and both may be null. The checking constructor throws
 * when both are given, and the mask constructor feeds it with ByteString.EMPTY.
 * EntityMetadataAdapter, created in the static block and passed to the superclass, handles the
 * bytes. equals and hashCode cover the unknown bytes, then file, then directory.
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

public final class EntityMetadata extends Message {
  @Override
  public Message.Builder newBuilder() {
    // newBuilder always throws AssertionError, so instances come only from the constructors.
    throw new AssertionError("Builders are deprecated and only available in a javaInterop build");
  }

  public static final EntityMetadataAdapter ADAPTER;

  /**
   * Null unless this entity holds a directory; it is never set together with file.
   */
  public final DirectoryMetadata directory;

  public final FileMetadata file;

  static {
    FieldEncoding fieldEncoding = FieldEncoding.LENGTH_DELIMITED;
    KClass type = Reflection.getOrCreateKotlinClass(EntityMetadata.class);
    // The adapter is created before any instance, because both constructors reach super(ADAPTER,
    // ...).
    ADAPTER = new EntityMetadataAdapter(fieldEncoding, type, Syntax.PROTO_3, null);
  }

  // a set bit in mask leaves the matching field null
  public EntityMetadata(FileMetadata file, DirectoryMetadata directory, int mask) {
    // Bit 1 drops file and bit 2 drops directory, so mask 3 gives both null. This form always uses
    // ByteString.EMPTY as the unknown fields.
    this((mask & 1) != 0 ? null : file, (mask & 2) != 0 ? null : directory, ByteString.EMPTY);
  }

  /**
   * The fields are assigned before the check, which throws IllegalArgumentException when both are
   * non-null; (file, null) and (null, null) both pass.
   */
  public EntityMetadata(FileMetadata file, DirectoryMetadata directory, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    Intrinsics.checkNotNullParameter(unknownFields, "unknownFields");
    this.file = file;
    this.directory = directory;
    if ((file != null ? 1 : 0) + (directory != null ? 1 : 0) > 1) {
      throw new IllegalArgumentException("At most one of file_, directory may be non-null");
    }
  }

  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof EntityMetadata)) {
      return false;
    }
    EntityMetadata other = (EntityMetadata) obj;
    if (!Intrinsics.areEqual(unknownFields(), other.unknownFields())) {
      return false;
    }
    if (!Intrinsics.areEqual(this.file, other.file)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.directory, other.directory)) {
      return false;
    }
    return true;
  }

  public final int hashCode() {
    // the hash is computed once and cached
    int result = this.hashCode;
    // The hash is (unknown*37 + file)*37 + directory, with 0 for a null part; a result of exactly
    // 0 is recomputed on every call.
    if (result == 0) {
      result = unknownFields().hashCode() * 37;
      FileMetadata file = this.file;
      result += (file != null ? file.hashCode() : 0);
      result *= 37;
      DirectoryMetadata directory = this.directory;
      result += (directory != null ? directory.hashCode() : 0);
      this.hashCode = result;
      return result;
    }
    return result;
  }

  public final String toString() {
    ArrayList list = new ArrayList();
    FileMetadata file = this.file;
    if (file != null) {
      // The label is "file_=", matching the exception text in the constructor. A null field is
      // left out, so (null, null) prints EntityMetadata{}.
      list.add("file_=" + file);
    }
    DirectoryMetadata directory = this.directory;
    if (directory != null) {
      list.add("directory=" + directory);
    }
    return CollectionsKt.joinToString(list, ", ", "EntityMetadata{", "}", -1, "...", null);
  }
}
