package app.entity.proto;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

/**
 * Adapter for TargetEntity. path is field 1, destination 2, existingMetadata 3 and currentMetadata
 * 4.
 */
public final class TargetEntityAdapter extends j2.j_2 {
    @Override
    public Object b(app.support.A_2 reader) {
        long token = reader.i();
        // Absent tags leave path as "" and the three message fields null.
        Object path = "";
        Destination destination = null;
        EntityMetadata existingMetadata = null;
        EntityMetadata currentMetadata = null;

        while(true) {
            int tag = ((j2.a_2) reader.c).f();
            if (tag == -1) {
                return new TargetEntity((String)path, destination, existingMetadata, currentMetadata, reader.l(token));
            }

            // Each known tag overwrites its field, so a repeated tag keeps the last value. All
            // other tags go to reader.q.
            if (tag != 1) {
                if (tag != 2) {
                    if (tag != 3) {
                        if (tag != 4) {
                            reader.q(tag);
                        } else {
                            currentMetadata = (EntityMetadata) EntityMetadata.ADAPTER.b(reader);
                        }
                    } else {
                        existingMetadata = (EntityMetadata) EntityMetadata.ADAPTER.b(reader);
                    }
                } else {
                    destination = (Destination) Destination.ADAPTER.b(reader);
                }
            } else {
                path = j2.j_2.o.b(reader);
            }
        }
    }

    @Override
    public void d(app.support.A_2 writer, Object value) {
        TargetEntity entity = (TargetEntity) value;
        // An empty path is skipped, matching the "" default in b. destination and existingMetadata
        // are skipped when null.
        if (!Intrinsics.areEqual(entity.path, "")) {
            j2.j_2.o.f(writer, 1, entity.path);
        }

        if (entity.destination != null) {
            Destination.ADAPTER.f(writer, 2, entity.destination);
        }

        if (entity.existingMetadata != null) {
            EntityMetadata.ADAPTER.f(writer, 3, entity.existingMetadata);
        }

        EntityMetadata.ADAPTER.f(writer, 4, entity.currentMetadata);
        writer.s(entity.a());
    }

    @Override
    public void e(j2.l_2 writer, Object value) {
        TargetEntity entity = (TargetEntity) value;
        // Fields are written from the last tag to the first.
        writer.d(entity.a());
        EntityMetadata.ADAPTER.g(writer, 4, entity.currentMetadata);
        if (entity.existingMetadata != null) {
            EntityMetadata.ADAPTER.g(writer, 3, entity.existingMetadata);
        }

        if (entity.destination != null) {
            Destination.ADAPTER.g(writer, 2, entity.destination);
        }

        if (!Intrinsics.areEqual(entity.path, "")) {
            j2.j_2.o.g(writer, 1, entity.path);
        }

    }

    /**
     * Size follows the same per-field conditions as d and e. A condition changed in one of the
     * three must change in all of them.
     */
    @Override
    public int h(Object value) {
        TargetEntity entity = (TargetEntity) value;
        int unknownSize = entity.a().size();
        int size = unknownSize;
        String path = entity.path;
        if (!Intrinsics.areEqual(path, "")) {
            size = unknownSize + j2.j_2.o.i(1, entity.path);
        }

        if (entity.destination != null) {
            size += Destination.ADAPTER.i(2, entity.destination);
        }
        int sizeWithExisting = size;
        if (entity.existingMetadata != null) {
            sizeWithExisting = size + EntityMetadata.ADAPTER.i(3, entity.existingMetadata);
        }

        return sizeWithExisting + EntityMetadata.ADAPTER.i(4, entity.currentMetadata);
    }



    public TargetEntityAdapter(j2.d_2 fieldEncoding, KClass messageType, j2.m_2 syntax, Object identity) {
        super(fieldEncoding, messageType, syntax, identity);
    }
}
