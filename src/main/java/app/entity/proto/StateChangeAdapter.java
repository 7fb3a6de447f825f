package app.entity.proto;

/**
 * Adapter for EntityState with three optional sub-messages: PresentNew (tag 1), PresentExisting
 * (tag 2) and PresentUpdated (tag 3).
 */
public final class StateChangeAdapter extends j2.j_2 {
  public StateChangeAdapter(j2.d_2 fieldEncoding, N2.d_2 type, j2.m_2 syntax,
      Object identity) {
    super(fieldEncoding, type, syntax, identity);
  }

  @Override
  public final Object b(app.support.A_2 reader) {
    I2.j_2.e(reader, "reader");
    long token = reader.i();
    PresentNew presentNew = null;
    PresentExisting presentExisting = null;
    PresentUpdated presentUpdated = null;
    while (true) {
      int tag = ((j2.a_2) reader.c).f();
      // a tag of -1 marks the end of the message
      if (tag == -1) {
        break;
      }
      // Each tag is read on its own, and nothing here stops more than one from being set. A
      // repeated tag keeps its last value.
      switch (tag) {
        case 1:
          presentNew = (PresentNew) PresentNew.ADAPTER.b(reader);
          break;
        case 2:
          presentExisting = (PresentExisting) PresentExisting.ADAPTER.b(reader);
          break;
        case 3:
          presentUpdated = (PresentUpdated) PresentUpdated.ADAPTER.b(reader);
          break;
        default:
          reader.q(tag);
      }
    }
    u4.l_2 unknownFields = reader.l(token);
    return new EntityState(presentNew, presentExisting, presentUpdated, unknownFields);
  }

  @Override
  public final void d(app.support.A_2 writer, Object value) {
    EntityState message = (EntityState) value;
    I2.j_2.e(writer, "writer");
    I2.j_2.e(message, "value");
    // Values reach the sub-adapters as they are, null included.
    PresentNew.ADAPTER.f(writer, 1, message.presentNew);
    PresentExisting.ADAPTER.f(writer, 2, message.presentExisting);
    PresentUpdated.ADAPTER.f(writer, 3, message.presentUpdated);
    writer.s(message.a());
  }

  @Override
  public final void e(j2.l_2 writer, Object value) {
    EntityState message = (EntityState) value;
    I2.j_2.e(writer, "writer");
    I2.j_2.e(message, "value");
    // this writer takes the fields from last to first
    writer.d(message.a());
    PresentUpdated.ADAPTER.g(writer, 3, message.presentUpdated);
    PresentExisting.ADAPTER.g(writer, 2, message.presentExisting);
    PresentNew.ADAPTER.g(writer, 1, message.presentNew);
  }

  @Override
  public final int h(Object value) {
    EntityState message = (EntityState) value;
    I2.j_2.e(message, "value");
    // The size sums the unknown fields and all three sub-messages, matching what d and e write.
    int encodedSize = message.a().c();
    int unknownFields = PresentNew.ADAPTER.i(1, message.presentNew) + encodedSize;
    int encodedSize2 =
              PresentExisting.ADAPTER.i(2, message.presentExisting) + unknownFields;
    return PresentUpdated.ADAPTER.i(3, message.presentUpdated) + encodedSize2;
  }
}
