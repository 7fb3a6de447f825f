package app.entity.proto;

import java.util.ArrayList;

/**
 * Immutable wrapper round an optional EntryRecord. Equality and hash include the unknown fields.
 */
public final class PresentExisting extends j2.h {
  public static final PresentExistingAdapter ADAPTER;

  public final EntryRecord entry;

  static {
    j2.d_2 fieldEncoding = j2.d_2.LENGTH_DELIMITED;
    N2.d_2 type = I2.t_2.a.b(PresentExisting.class);
    ADAPTER = new PresentExistingAdapter(fieldEncoding, type, j2.m_2.PROTO_3, null);
  }

  public PresentExisting(EntryRecord entry, u4.l_2 unknownFields) {
    I2.j_2.e(unknownFields, "unknownFields");
    super(ADAPTER, unknownFields);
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
    if (!I2.j_2.a(a(), other.a())) {
      return false;
    }
    if (!I2.j_2.a(this.entry, other.entry)) {
      return false;
    }
    return true;
  }

  public final int hashCode() {
    // the hash is computed once and cached
    int result = this.d;
    // Zero marks not computed, so a real hash of 0 is recomputed. The result is u*37 plus the
    // entry hash, or 0 for a null entry.
    if (result == 0) {
      int result2 = a().hashCode() * 37;
      EntryRecord entry = this.entry;
      int result3 = result2 + (entry != null ? entry.hashCode() : 0);
      this.d = result3;
      return result3;
    }
    return result;
  }

  public final String toString() {
    ArrayList list = new ArrayList();
    EntryRecord entry = this.entry;
    if (entry != null) {
      list.add("entry=" + entry);
    }
    return u2.k_2.A0(list, ", ", "PresentExisting{", "}", null, 56);
  }
}
