package app.entity.proto;

/**
 * Adapter for DirectoryMetadata, with eight scalar fields at tags 1 to 8. A field at its default
 * is never written and reads back as that default.
 */
public final class DirectoryMetadataAdapter extends j2.j_2 {
  public DirectoryMetadataAdapter(j2.d_2 fieldEncoding, N2.d_2 type, j2.m_2 syntax,
      Object identity) {
    super(fieldEncoding, type, syntax, identity);
  }

  @Override
  public final Object b(app.support.A_2 reader) {
    I2.j_2.e(reader, "reader");
    long token = reader.i();
    // These defaults stand for any field absent from the input. If a tag repeats, the last value
    // wins.
    Object path_ = "";
    Object link_ = "";
    boolean isHidden_ = false;
    long created_ = 0L;
    long updated_ = 0L;
    Object owner_ = "";
    Object group_ = "";
    Object permissions_ = "";
    while (true) {
      int tag = ((j2.a_2) reader.c).f();
      // a tag of -1 marks the end of the message
      if (tag == -1) {
        break;
      }
      // One adapter serves the long fields 4 and 5, another the string fields, and field 3 uses a
      // third.
      j2.c_2 scalarAdapter = j2.j_2.j;
      j2.c_2 scalarAdapter2 = j2.j_2.o;
      switch (tag) {
        case 1:
          path_ = scalarAdapter2.b(reader);
          break;
        case 2:
          link_ = scalarAdapter2.b(reader);
          break;
        case 3:
          isHidden_ = (Boolean) j2.j_2.f.b(reader);
          break;
        case 4:
          created_ = ((Number) scalarAdapter.b(reader)).longValue();
          break;
        case 5:
          updated_ = ((Number) scalarAdapter.b(reader)).longValue();
          break;
        case 6:
          owner_ = scalarAdapter2.b(reader);
          break;
        case 7:
          group_ = scalarAdapter2.b(reader);
          break;
        case 8:
          permissions_ = scalarAdapter2.b(reader);
          break;
        default:
          reader.q(tag);
          break;
      }
    }
    u4.l_2 unknownFields = reader.l(token);
    return new DirectoryMetadata((String) path_, (String) link_, isHidden_, created_, updated_,
        (String) owner_, (String) group_, (String) permissions_, unknownFields);
  }

  @Override
  public final void d(app.support.A_2 writer, Object value) {
    DirectoryMetadata message = (DirectoryMetadata) value;
    I2.j_2.e(writer, "writer");
    I2.j_2.e(message, "value");
    // fields holding their default value are not written
    String str = message.path;
    if (!I2.j_2.a(str, "")) {
      j2.j_2.o.f(writer, 1, str);
    }
    String str2 = message.link;
    if (!I2.j_2.a(str2, "")) {
      j2.j_2.o.f(writer, 2, str2);
    }
    boolean isHidden = message.isHidden;
    if (isHidden) {
      Boolean boolValue = Boolean.valueOf(isHidden);
      j2.j_2.f.f(writer, 3, boolValue);
    }
    long created = message.created;
    if (created != 0) {
      j2.j_2.j.f(writer, 4, Long.valueOf(created));
    }
    long updated = message.updated;
    if (updated != 0) {
      j2.j_2.j.f(writer, 5, Long.valueOf(updated));
    }
    String owner = message.owner;
    if (!I2.j_2.a(owner, "")) {
      j2.j_2.o.f(writer, 6, owner);
    }
    String group = message.group;
    if (!I2.j_2.a(group, "")) {
      j2.j_2.o.f(writer, 7, group);
    }
    String permissions = message.permissions;
    if (!I2.j_2.a(permissions, "")) {
      j2.j_2.o.f(writer, 8, permissions);
    }
    // Unknown fields come after the known ones, so they survive a decode and re-encode.
    writer.s(message.a());
  }

  @Override
  public final void e(j2.l_2 writer, Object value) {
    DirectoryMetadata message = (DirectoryMetadata) value;
    I2.j_2.e(writer, "writer");
    I2.j_2.e(message, "value");
    // this writer takes the fields from last to first
    writer.d(message.a());
    // Uses the same default test as d, in reverse tag order.
    String permissions = message.permissions;
    if (!I2.j_2.a(permissions, "")) {
      j2.j_2.o.g(writer, 8, permissions);
    }
    String group = message.group;
    if (!I2.j_2.a(group, "")) {
      j2.j_2.o.g(writer, 7, group);
    }
    String str = message.owner;
    if (!I2.j_2.a(str, "")) {
      j2.j_2.o.g(writer, 6, str);
    }
    long updated = message.updated;
    if (updated != 0) {
      j2.j_2.j.g(writer, 5, Long.valueOf(updated));
    }
    long created = message.created;
    if (created != 0) {
      j2.j_2.j.g(writer, 4, Long.valueOf(created));
    }
    boolean isHidden = message.isHidden;
    if (isHidden) {
      Boolean boolValue = Boolean.valueOf(isHidden);
      j2.j_2.f.g(writer, 3, boolValue);
    }
    String str2 = message.link;
    if (!I2.j_2.a(str2, "")) {
      j2.j_2.o.g(writer, 2, str2);
    }
    String str3 = message.path;
    if (I2.j_2.a(str3, "")) {
      return;
    }
    // path is tag 1, so it is written last here.
    j2.j_2.o.g(writer, 1, str3);
  }

  @Override
  public final int h(Object value) {
    DirectoryMetadata message = (DirectoryMetadata) value;
    I2.j_2.e(message, "value");
    // The size starts from the unknown fields and adds each field under the same default test as d
    // and e. Any difference here gives a size that does not match the bytes.
    int unknownFields = message.a().c();
    String str = message.path;
    if (!I2.j_2.a(str, "")) {
      unknownFields += j2.j_2.o.i(1, str);
    }
    String str2 = message.link;
    if (!I2.j_2.a(str2, "")) {
      unknownFields += j2.j_2.o.i(2, str2);
    }
    boolean isHidden = message.isHidden;
    if (isHidden) {
      Boolean boolValue = Boolean.valueOf(isHidden);
      unknownFields += j2.j_2.f.i(3, boolValue);
    }
    long created = message.created;
    if (created != 0) {
      unknownFields += j2.j_2.j.i(4, Long.valueOf(created));
    }
    long updated = message.updated;
    if (updated != 0) {
      unknownFields += j2.j_2.j.i(5, Long.valueOf(updated));
    }
    String owner = message.owner;
    if (!I2.j_2.a(owner, "")) {
      unknownFields += j2.j_2.o.i(6, owner);
    }
    String group = message.group;
    if (!I2.j_2.a(group, "")) {
      unknownFields += j2.j_2.o.i(7, group);
    }
    String permissions = message.permissions;
    return !I2.j_2.a(permissions, "") ? unknownFields + j2.j_2.o.i(8, permissions) : unknownFields;
  }
}
