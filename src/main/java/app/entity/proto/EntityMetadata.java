package app.entity.proto;

import java.util.ArrayList;

/**
 * Message holding a file, a directory or neither. Setting both is rejected.
 */
public final class EntityMetadata extends j2.h {
  public static final EntityMetadataAdapter ADAPTER;

  public final DirectoryMetadata directory;

  public final FileMetadata file;

  static {
    j2.d_2 fieldEncoding = j2.d_2.LENGTH_DELIMITED;
    N2.d_2 type = I2.t_2.a.b(EntityMetadata.class);
    ADAPTER = new EntityMetadataAdapter(fieldEncoding, type, j2.m_2.PROTO_3, null);
  }

  // a set bit in mask leaves the matching field null
  public EntityMetadata(FileMetadata file, DirectoryMetadata directory, int mask) {
    // Bit 1 drops file and bit 2 drops directory, so mask 3 gives both null. This form always uses
    // u4.l_2.e as the unknown fields.
    this((mask & 1) != 0 ? null : file, (mask & 2) != 0 ? null : directory, u4.l_2.e);
  }

  public EntityMetadata(FileMetadata file, DirectoryMetadata directory, u4.l_2 unknownFields) {
    I2.j_2.e(unknownFields, "unknownFields");
    super(ADAPTER, unknownFields);
    this.file = file;
    this.directory = directory;
    // This counts the non-null fields. 1 + 1 = 2 throws, and 0 or 1 passes.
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
    if (!I2.j_2.a(a(), other.a())) {
      return false;
    }
    if (!I2.j_2.a(this.file, other.file)) {
      return false;
    }
    if (!I2.j_2.a(this.directory, other.directory)) {
      return false;
    }
    return true;
  }

  public final int hashCode() {
    // the hash is computed once and cached
    int result = this.d;
    // Zero means not yet computed. The result is (u*37 + file)*37 + directory, with 0 for each
    // null.
    if (result == 0) {
      int unknownFields = a().hashCode() * 37;
      FileMetadata file = this.file;
      int result2 = unknownFields + (file != null ? file.hashCode() : 0);
      int result3 = result2 * 37;
      DirectoryMetadata directory = this.directory;
      int result4 = result3 + (directory != null ? directory.hashCode() : 0);
      this.d = result4;
      return result4;
    }
    return result;
  }

  public final String toString() {
    ArrayList list = new ArrayList();
    FileMetadata file = this.file;
    if (file != null) {
      list.add("file_=" + file);
    }
    DirectoryMetadata directory = this.directory;
    if (directory != null) {
      list.add("directory=" + directory);
    }
    return u2.k_2.A0(list, ", ", "EntityMetadata{", "}", null, 56);
  }
}
