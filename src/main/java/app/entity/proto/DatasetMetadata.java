package app.entity.proto;

import java.util.ArrayList;
import java.util.Map;

/**
 * Immutable message. Equality and hash include the unknown fields, so equal fields with different
 * unknown fields are not equal.
 */
public final class DatasetMetadata extends j2.h {
  public static final DatasetMetadataAdapter ADAPTER;

  public final Map contentChanged;

  public final FilesystemMetadata filesystem;

  public final Map metadataChanged;

  static {
    N2.d_2 type = I2.t_2.a.b(DatasetMetadata.class);
    ADAPTER = new DatasetMetadataAdapter(type);
  }

  public DatasetMetadata(Map contentChanged,
      Map metadataChanged, FilesystemMetadata filesystem,
      u4.l_2 unknownFields) {
    // Nulls are rejected before super, so nothing half-built is stored.
    I2.j_2.e(contentChanged, "contentChanged");
    I2.j_2.e(metadataChanged, "metadataChanged");
    I2.j_2.e(unknownFields, "unknownFields");
    super(ADAPTER, unknownFields);
    this.filesystem = filesystem;
    this.contentChanged = app.metadata.codec.I_2.s("contentChanged", contentChanged);
    this.metadataChanged = app.metadata.codec.I_2.s("metadataChanged", metadataChanged);
  }

  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof DatasetMetadata)) {
      return false;
    }
    DatasetMetadata other = (DatasetMetadata) obj;
    if (!I2.j_2.a(a(), other.a())) {
      return false;
    }
    if (!I2.j_2.a(this.contentChanged, other.contentChanged)) {
      return false;
    }
    if (!I2.j_2.a(this.metadataChanged, other.metadataChanged)) {
      return false;
    }
    if (!I2.j_2.a(this.filesystem, other.filesystem)) {
      return false;
    }
    return true;
  }

  public final int hashCode() {
    // the hash is computed once and cached
    int result = this.d;
    // Zero means not yet computed, so a hash that really is 0 is recomputed on every call. The
    // result is ((u*37 + c)*37 + m)*37 + f, with f = 0 for a null filesystem.
    if (result == 0) {
      int unknownFields = a().hashCode() * 37;
      int result2 = unknownFields + this.contentChanged.hashCode();
      int result3 = result2 * 37;
      int result4 = result3 + this.metadataChanged.hashCode();
      int result5 = result4 * 37;
      FilesystemMetadata filesystem = this.filesystem;
      int result6 = result5 + (filesystem != null ? filesystem.hashCode() : 0);
      this.d = result6;
      return result6;
    }
    return result;
  }

  public final String toString() {
    ArrayList list = new ArrayList();
    Map contentChanged = this.contentChanged;
    // Empty maps and a null filesystem are left out of the text.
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
    return u2.k_2.A0(list, ", ", "DatasetMetadata{", "}", null, 56);
  }
}
