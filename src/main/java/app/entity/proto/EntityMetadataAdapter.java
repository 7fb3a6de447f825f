package app.entity.proto;

/**
 * Adapter for EntityMetadata, where at most one of file (tag 1) and directory (tag 2) may be set.
 */
public final class EntityMetadataAdapter extends j2.j_2 {
  public EntityMetadataAdapter(j2.d_2 fieldEncoding, N2.d_2 type, j2.m_2 syntax,
      Object identity) {
    super(fieldEncoding, type, syntax, identity);
  }

  @Override
  public final Object b(app.support.A_2 reader) {
    I2.j_2.e(reader, "reader");
    long token = reader.i();
    FileMetadata file = null;
    DirectoryMetadata directory = null;
    while (true) {
      int tag = ((j2.a_2) reader.c).f();
      // a tag of -1 marks the end of the message
      if (tag == -1) {
        break;
      }
      // Input with both tags is read here without complaint, but the EntityMetadata constructor
      // then throws IllegalArgumentException. A repeated tag keeps its last value.
      switch (tag) {
        case 1:
          file = (FileMetadata) FileMetadata.ADAPTER.b(reader);
          break;
        case 2:
          directory = (DirectoryMetadata) DirectoryMetadata.ADAPTER.b(reader);
          break;
        default:
          reader.q(tag);
      }
    }
    u4.l_2 unknownFields = reader.l(token);
    return new EntityMetadata(file, directory, unknownFields);
  }

  @Override
  public final void d(app.support.A_2 writer, Object value) {
    EntityMetadata message = (EntityMetadata) value;
    I2.j_2.e(writer, "writer");
    I2.j_2.e(message, "value");
    FileMetadata.ADAPTER.f(writer, 1, message.file);
    DirectoryMetadata.ADAPTER.f(writer, 2, message.directory);
    writer.s(message.a());
  }

  @Override
  public final void e(j2.l_2 writer, Object value) {
    EntityMetadata message = (EntityMetadata) value;
    I2.j_2.e(writer, "writer");
    I2.j_2.e(message, "value");
    // this writer takes the fields from last to first
    writer.d(message.a());
    DirectoryMetadata.ADAPTER.g(writer, 2, message.directory);
    FileMetadata.ADAPTER.g(writer, 1, message.file);
  }

  @Override
  public final int h(Object value) {
    EntityMetadata message = (EntityMetadata) value;
    I2.j_2.e(message, "value");
    // The size is both fields plus the unknown fields, and it must match what d and e write.
    return (FileMetadata.ADAPTER.i(1, message.file)
            + message.a().c())
            + DirectoryMetadata.ADAPTER.i(2, message.directory);
  }
}
