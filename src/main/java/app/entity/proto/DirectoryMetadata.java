package app.entity.proto;

import app.util.StringUtils;
import java.util.ArrayList;

/**
 * Immutable directory record. The five strings are never null. created and updated are plain
 * longs, and 0 is never encoded.
 */
public final class DirectoryMetadata extends j2.h {
  public static final DirectoryMetadataAdapter ADAPTER;

  public final long created;

  public final String group;

  public final boolean isHidden;

  public final String link;

  public final String owner;

  public final String path;

  public final String permissions;

  public final long updated;

  static {
    j2.d_2 fieldEncoding = j2.d_2.LENGTH_DELIMITED;
    N2.d_2 type = I2.t_2.a.b(DirectoryMetadata.class);
    ADAPTER = new DirectoryMetadataAdapter(fieldEncoding, type, j2.m_2.PROTO_3, null);
  }

  public DirectoryMetadata(String path, String link, boolean isHidden, long created, long updated,
      String owner, String group, String permissions, u4.l_2 unknownFields) {
    // Every string is checked before super, so null is rejected instead of stored.
    I2.j_2.e(path, "path");
    I2.j_2.e(link, "link");
    I2.j_2.e(owner, "owner");
    I2.j_2.e(group, "group");
    I2.j_2.e(permissions, "permissions");
    I2.j_2.e(unknownFields, "unknownFields");
    super(ADAPTER, unknownFields);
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
    if (!I2.j_2.a(a(), other.a())) {
      return false;
    }
    if (!I2.j_2.a(this.path, other.path)) {
      return false;
    }
    if (!I2.j_2.a(this.link, other.link)) {
      return false;
    }
    // created and updated must match as exact longs.
    if (this.isHidden != other.isHidden) {
      return false;
    }
    if (this.created != other.created) {
      return false;
    }
    if (this.updated != other.updated) {
      return false;
    }
    if (!I2.j_2.a(this.owner, other.owner)) {
      return false;
    }
    if (!I2.j_2.a(this.group, other.group)) {
      return false;
    }
    if (!I2.j_2.a(this.permissions, other.permissions)) {
      return false;
    }
    return true;
  }

  public final int hashCode() {
    // the hash is computed once and cached
    int result = this.d;
    // Zero marks not computed, so a hash that is really 0 is recomputed each time. Each field is
    // folded in with a multiplier of 37, unknown fields first and permissions last.
    if (result == 0) {
      int result2 = a().hashCode() * 37;
      int result3 = StringUtils.combineHash(StringUtils.combineHash(result2, 37, this.path), 37, this.link)
              + Boolean.hashCode(this.isHidden);
      int result4 = ((((result3 * 37) + Long.hashCode(this.created)) * 37) + Long.hashCode(this.updated)) * 37;
      int result5 = StringUtils.combineHash(StringUtils.combineHash(result4, 37, this.owner), 37,
              this.group)
              + this.permissions.hashCode();
      this.d = result5;
      return result5;
    }
    return result;
  }

  public final String toString() {
    ArrayList list = new ArrayList();
    // Every field is printed here, defaults included.
    list.add("path=".concat(app.metadata.codec.I_2.B(this.path)));
    list.add("link=".concat(app.metadata.codec.I_2.B(this.link)));
    list.add("isHidden=" + this.isHidden);
    list.add("created=" + this.created);
    list.add("updated=" + this.updated);
    list.add("owner=".concat(app.metadata.codec.I_2.B(this.owner)));
    list.add("group=".concat(app.metadata.codec.I_2.B(this.group)));
    list.add("permissions=".concat(app.metadata.codec.I_2.B(this.permissions)));
    return u2.k_2.A0(list, ", ", "DirectoryMetadata{", "}", null, 56);
  }
}
