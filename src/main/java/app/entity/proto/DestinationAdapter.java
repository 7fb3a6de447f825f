package app.entity.proto;

import kotlin.reflect.KClass;

/**
 * Adapter for Destination. location is field 1 and kind is field 2.
 */
public final class DestinationAdapter extends j2.j_2 {
    @Override
    public Object b(app.support.A_2 reader) {
        long token = reader.i();
        // Absent tags leave location and kind null. A repeated tag keeps the last value read.
        DestinationLocation location = null;
        ContentFileKind kind = null;

        while(true) {
            int tag = ((j2.a_2) reader.c).f();
            if (tag == -1) {
                return new Destination(location, kind, reader.l(token));
            }

            if (tag != 1) {
                if (tag != 2) {
                    reader.q(tag);
                } else {
                    kind = (ContentFileKind) ContentFileKind.ADAPTER.b(reader);
                }
            } else {
                location = (DestinationLocation) DestinationLocation.ADAPTER.b(reader);
            }
        }
    }

    @Override
    public void d(app.support.A_2 writer, Object value) {
        Destination destination = (Destination) value;
        // Both fields are passed on without a null check, here and in e and h alike. Keep the
        // three calls consistent.
        DestinationLocation.ADAPTER.f(writer, 1, destination.location);
        ContentFileKind.ADAPTER.f(writer, 2, destination.kind);
        writer.s(destination.a());
    }

    @Override
    public void e(j2.l_2 writer, Object value) {
        Destination destination = (Destination) value;
        // Fields are written from the last tag to the first.
        writer.d(destination.a());
        ContentFileKind.ADAPTER.g(writer, 2, destination.kind);
        DestinationLocation.ADAPTER.g(writer, 1, destination.location);
    }

    @Override
    public int h(Object value) {
        Destination destination = (Destination) value;
        int unknownSize = destination.a().size();
        return unknownSize + DestinationLocation.ADAPTER.i(1, destination.location) + ContentFileKind.ADAPTER.i(2, destination.kind);
    }

    public DestinationAdapter(j2.d_2 fieldEncoding, KClass messageType, j2.m_2 syntax, Object identity) {
        super(fieldEncoding, messageType, syntax, identity);
    }
}
