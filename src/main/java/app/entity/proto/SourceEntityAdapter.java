package app.entity.proto;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

/**
 * Adapter for SourceEntity. path is field 1, existingMetadata field 2 and currentMetadata field 3.
 */
public final class SourceEntityAdapter extends j2.j_2 {
    @Override
    public Object b(app.support.A_2 reader) {
        long token = reader.i();
        // path starts as "", so a message without tag 1 decodes to an empty path, never null.
        Object path = "";
        EntityMetadata existingMetadata = null;
        EntityMetadata currentMetadata = null;

        while(true) {
            int tag = ((j2.a_2) reader.c).f();
            if (tag == -1) {
                return new SourceEntity((String)path, existingMetadata, currentMetadata, reader.l(token));
            }

            // A repeated tag overwrites the earlier value, so the last occurrence wins.
            if (tag != 1) {
                if (tag != 2) {
                    if (tag != 3) {
                        reader.q(tag);
                    } else {
                        currentMetadata = (EntityMetadata) EntityMetadata.ADAPTER.b(reader);
                    }
                } else {
                    existingMetadata = (EntityMetadata) EntityMetadata.ADAPTER.b(reader);
                }
            } else {
                path = j2.j_2.o.b(reader);
            }
        }
    }

    @Override
    public void d(app.support.A_2 writer, Object value) {
        SourceEntity entity = (SourceEntity) value;
        // An empty path is not written, matching the "" default in b. Empty and absent paths
        // therefore read back the same.
        if (!Intrinsics.areEqual(entity.path, "")) {
            j2.j_2.o.f(writer, 1, entity.path);
        }

        EntityMetadata.ADAPTER.f(writer, 2, entity.existingMetadata);
        if (entity.currentMetadata != null) {
            EntityMetadata.ADAPTER.f(writer, 3, entity.currentMetadata);
        }

        writer.s(entity.a());
    }

    @Override
    public void e(j2.l_2 writer, Object value) {
        SourceEntity entity = (SourceEntity) value;
        // Fields are written from the last tag to the first.
        writer.d(entity.a());
        if (entity.currentMetadata != null) {
            EntityMetadata.ADAPTER.g(writer, 3, entity.currentMetadata);
        }

        EntityMetadata.ADAPTER.g(writer, 2, entity.existingMetadata);
        if (!Intrinsics.areEqual(entity.path, "")) {
            j2.j_2.o.g(writer, 1, entity.path);
        }

    }

    @Override
    public int h(Object value) {
        SourceEntity entity = (SourceEntity) value;
        int unknownSize = entity.a().size();
        int size = unknownSize;
        // Sizes the path under the same empty-string check as d and e. Keep the three aligned.
        if (!Intrinsics.areEqual(entity.path, "")) {
            size = unknownSize + j2.j_2.o.i(1, entity.path);
        }

        size += EntityMetadata.ADAPTER.i(2, entity.existingMetadata);
        return entity.currentMetadata != null ? size + EntityMetadata.ADAPTER.i(3, entity.currentMetadata) : size;
    }



    public SourceEntityAdapter(j2.d_2 fieldEncoding, KClass messageType, j2.m_2 syntax, Object identity) {
        super(fieldEncoding, messageType, syntax, identity);
    }
}
