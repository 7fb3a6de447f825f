package app.entity.proto;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.reflect.KClass;

/**
 * Adapter for RecoveryStateCollection, whose single map travels as field 1.
 */
public final class RecoveryStateCollectionAdapter extends j2.j_2 {
    public final t2.j_2 entryAdapter;

    public RecoveryStateCollectionAdapter(KClass messageType) {
        super(j2.d_2.LENGTH_DELIMITED, messageType, j2.m_2.PROTO_3, (Object)null);
        // Adapter for the map entries of field 1.
        this.entryAdapter = new t2.j_2(new FieldAdapterProvider(13));
    }

    @Override
    public Object b(app.support.A_2 reader) {
        // LinkedHashMap keeps first-insertion order. A key seen again in a later record replaces
        // its value but keeps its position.
        Map collection = new LinkedHashMap();
        long token = reader.i();

        while(true) {
            int tag = ((j2.a_2) reader.c).f();
            if (tag == -1) {
                return new RecoveryStateCollection(collection, reader.l(token));
            }

            // Every tag-1 record is merged into the one map rather than replacing it, so entries
            // accumulate across records.
            if (tag == 1) {
                collection.putAll((Map)((j2.j_2)this.entryAdapter.getValue()).b(reader));
            } else {
                reader.q(tag);
            }
        }
    }

    @Override
    public void d(app.support.A_2 writer, Object value) {
        RecoveryStateCollection stateCollection = (RecoveryStateCollection) value;
        ((j2.j_2)this.entryAdapter.getValue()).f(writer, 1, stateCollection.collection);
        writer.s(stateCollection.a());
    }

    @Override
    public void e(j2.l_2 writer, Object value) {
        RecoveryStateCollection stateCollection = (RecoveryStateCollection) value;
        writer.d(stateCollection.a());
        ((j2.j_2)this.entryAdapter.getValue()).g(writer, 1, stateCollection.collection);
    }

    @Override
    public int h(Object value) {
        RecoveryStateCollection stateCollection = (RecoveryStateCollection) value;
        int unknownSize = stateCollection.a().size();
        return unknownSize + ((j2.j_2)this.entryAdapter.getValue()).i(1, stateCollection.collection);
    }
}
