/*
 * Holds an immutable dataset record made of two maps and an optional FilesystemMetadata, together
 * with the wire bytes that no field claimed. The static block creates DatasetMetadataAdapter once,
 * and the constructor hands it to the superclass; that adapter does all the encoding and decoding.
 * equals and hashCode look at the unknown bytes first, then contentChanged, metadataChanged and
 * filesystem in that order.
 */
package app.entity.proto;

import com.squareup.wire.Message;
import com.squareup.wire.internal.Internal;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import okio.ByteString;

import java.util.ArrayList;
import java.util.Map;

public final class DatasetMetadata extends Message {
  @Override
  public Message.Builder newBuilder() {
    // Instances are built only through the constructor, because newBuilder always throws
    // AssertionError.
    throw new AssertionError("Builders are deprecated and only available in a javaInterop build");
  }

  public static final DatasetMetadataAdapter ADAPTER;

  /**
   * Holds the result of Internal.immutableCopyOf on the constructor argument, and is never null
   * because the constructor rejects null.
   */
  public final Map contentChanged;

  /**
   * Null when absent; encoding then skips tag 3, and toString leaves it out.
   */
  public final FilesystemMetadata filesystem;

  public final Map metadataChanged;

  static {
    // The adapter must exist before any instance is built, since the constructor passes ADAPTER to
    // the superclass.
    KClass type = Reflection.getOrCreateKotlinClass(DatasetMetadata.class);
    ADAPTER = new DatasetMetadataAdapter(type);
  }

  public DatasetMetadata(Map contentChanged,
      Map metadataChanged, FilesystemMetadata filesystem,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Both maps and the unknown fields must be non-null, while filesystem may be null.
    Intrinsics.checkNotNullParameter(contentChanged, "contentChanged");
    Intrinsics.checkNotNullParameter(metadataChanged, "metadataChanged");
    Intrinsics.checkNotNullParameter(unknownFields, "unknownFields");
    this.filesystem = filesystem;
    this.contentChanged = Internal.immutableCopyOf("contentChanged", contentChanged);
    this.metadataChanged = Internal.immutableCopyOf("metadataChanged", metadataChanged);
  }

  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof DatasetMetadata)) {
      return false;
    }
    DatasetMetadata other = (DatasetMetadata) obj;
    if (!Intrinsics.areEqual(unknownFields(), other.unknownFields())) {
      return false;
    }
    if (!Intrinsics.areEqual(this.contentChanged, other.contentChanged)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.metadataChanged, other.metadataChanged)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.filesystem, other.filesystem)) {
      return false;
    }
    return true;
  }

  public final int hashCode() {
    // the hash is computed once and cached
    int result = this.hashCode;
    // A hash that works out to exactly 0 looks uncomputed, so it is rebuilt on every call. The
    // value is ((unknown*37 + contentChanged)*37 + metadataChanged)*37 + filesystem, with 0 used
    // for a null filesystem.
    if (result == 0) {
      result = unknownFields().hashCode() * 37;
      result += this.contentChanged.hashCode();
      result *= 37;
      result += this.metadataChanged.hashCode();
      result *= 37;
      FilesystemMetadata filesystem = this.filesystem;
      result += (filesystem != null ? filesystem.hashCode() : 0);
      this.hashCode = result;
      return result;
    }
    return result;
  }

  public final String toString() {
    ArrayList list = new ArrayList();
    Map contentChanged = this.contentChanged;
    // Empty maps and a null filesystem are left out, so an instance with all three empty prints as
    // DatasetMetadata{}.
    if (!contentChanged.isEmpty()) {
      list.add("contentChanged=".concat(String.valueOf(contentChanged)));
    }
    Map metadataChanged = this.metadataChanged;
    if (!metadataChanged.isEmpty()) {
      list.add("metadataChanged=".concat(String.valueOf(metadataChanged)));
    }
    FilesystemMetadata filesystem = this.filesystem;
    if (filesystem != null) {
      list.add("filesystem=" + filesystem);
    }
    // A limit of -1 turns off truncation, so the "..." marker is never appended.
    return CollectionsKt.joinToString(list, ", ", "DatasetMetadata{", "}", -1, "...", null);
  }
}
