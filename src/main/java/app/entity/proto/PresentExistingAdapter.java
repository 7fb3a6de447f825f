package app.entity.proto;

/**
 * Adapter for PresentExisting, with one optional EntryRecord at tag 1. Every other tag is kept as
 * unknown.
 */
public final class PresentExistingAdapter extends j2.j_2 {
  public PresentExistingAdapter(j2.d_2 fieldEncoding, N2.d_2 type, j2.m_2 syntax,
      Object identity) {
    super(fieldEncoding, type, syntax, identity);
  }

  @Override
  public final Object b(app.support.A_2 reader) {
    I2.j_2.e(reader, "reader");
    long token = reader.i();
    EntryRecord entry = null;
    while (true) {
      int tag = ((j2.a_2) reader.c).f();
      // a tag of -1 marks the end of the message
      if (tag == -1) {
        break;
      }
      if (tag == 1) {
        entry = (EntryRecord) EntryRecord.ADAPTER.b(reader);
      } else {
        reader.q(tag);
      }
    }
    u4.l_2 unknownFields = reader.l(token);
    return new PresentExisting(entry, unknownFields);
  }

  @Override
  public final void d(app.support.A_2 writer, Object value) {
    PresentExisting message = (PresentExisting) value;
    I2.j_2.e(writer, "writer");
    I2.j_2.e(message, "value");
    EntryRecord entry = message.entry;
    // A null entry is not written, so it reads back as null.
    if (entry != null) {
      EntryRecord.ADAPTER.f(writer, 1, entry);
    }
    writer.s(message.a());
  }

  @Override
  public final void e(j2.l_2 writer, Object value) {
    PresentExisting message = (PresentExisting) value;
    I2.j_2.e(writer, "writer");
    I2.j_2.e(message, "value");
    // Unknown fields go in first here, mirroring d, where they come last.
    writer.d(message.a());
    EntryRecord entry = message.entry;
    if (entry != null) {
      EntryRecord.ADAPTER.g(writer, 1, entry);
    }
  }

  @Override
  public final int h(Object value) {
    PresentExisting message = (PresentExisting) value;
    I2.j_2.e(message, "value");
    // The size adds the entry only when it is written.
    int unknownFields = message.a().c();
    EntryRecord entry = message.entry;
    return entry != null ? unknownFields + EntryRecord.ADAPTER.i(1, entry)
            : unknownFields;
  }
}
