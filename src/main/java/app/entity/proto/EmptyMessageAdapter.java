package app.entity.proto;

/**
 * Adapter for PresentNew, a message with no known fields. It only carries unknown fields through.
 */
public final class EmptyMessageAdapter extends j2.j_2 {
  public EmptyMessageAdapter(j2.d_2 fieldEncoding, N2.d_2 type, j2.m_2 syntax,
      Object identity) {
    super(fieldEncoding, type, syntax, identity);
  }

  @Override
  public final Object b(app.support.A_2 reader) {
    I2.j_2.e(reader, "reader");
    long token = reader.i();
    // the message has no fields, so every tag is kept as unknown
    while (true) {
      int tag = ((j2.a_2) reader.c).f();
      if (tag == -1) {
        break;
      }
      reader.q(tag);
    }
    u4.l_2 unknownFields = reader.l(token);
    return new PresentNew(unknownFields);
  }

  @Override
  public final void d(app.support.A_2 writer, Object value) {
    j2.h message = (PresentNew) value;
    I2.j_2.e(writer, "writer");
    I2.j_2.e(message, "value");
    // Only the unknown fields are written, so a decode and re-encode keeps exactly those fields.
    writer.s(message.a());
  }

  @Override
  public final void e(j2.l_2 writer, Object value) {
    j2.h message = (PresentNew) value;
    I2.j_2.e(writer, "writer");
    I2.j_2.e(message, "value");
    writer.d(message.a());
  }

  @Override
  public final int h(Object value) {
    j2.h message = (PresentNew) value;
    I2.j_2.e(message, "value");
    // The size is just the size of the unknown fields.
    return message.a().c();
  }
}
