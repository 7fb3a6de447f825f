package app.entity.proto;

import java.util.ArrayList;
import kotlin.reflect.KClass;

/**
 * Adapter for RecoveryState. d, e and h must apply the same skip rule to each field, since h's
 * total follows those same conditions.
 */
public final class RecoveryStateAdapter extends j2.j_2 {
    @Override
    public Object b(app.support.A_2 reader) {
        // Defaults for absent tags are started 0, entities null, completed null and failures
        // empty. A null completed therefore stays distinct from a written 0.
        long started = 0L;
        ArrayList failures = new ArrayList();
        Long completed = null;
        RecoveryEntities entities = null;
        long token = reader.i();

        while(true) {
            int tag = ((j2.a_2) reader.c).f();
            if (tag == -1) {
                return new RecoveryState(started, entities, failures, completed, reader.l(token));
            }

            j2.j_2 longAdapter;
            switch(tag) {
                case 1:
                    longAdapter = j2.j_2.k;
                    started = ((Number)longAdapter.b(reader)).longValue();
                    break;
                case 2:
                    entities = (RecoveryEntities) RecoveryEntities.ADAPTER.b(reader);
                    break;
                // Tag 3 repeats and each occurrence appends, so failures keep wire order. Tags 1,
                // 2 and 4 overwrite, so the last occurrence wins.
                case 3:
                    failures.add(j2.j_2.o.b(reader));
                    break;
                case 4:
                    longAdapter = j2.j_2.k;
                    completed = (Long)longAdapter.b(reader);
                    break;
                default:
                    reader.q(tag);
            }
        }
    }

    @Override
    public void d(app.support.A_2 writer, Object value) {
        RecoveryState state = (RecoveryState) value;
        // A zero started is not written. Reading it back gives the same 0 default, so zero and
        // absent cannot be told apart.
        if (state.started != 0L) {
            j2.j_2.k.f(writer, 1, state.started);
        }

        if (state.entities != null) {
            RecoveryEntities.ADAPTER.f(writer, 2, state.entities);
        }

        j2.j_2.o.a().f(writer, 3, state.failures);
        j2.j_2.k.f(writer, 4, state.completed);
        writer.s(state.a());
    }

    @Override
    public void e(j2.l_2 writer, Object value) {
        RecoveryState state = (RecoveryState) value;
        // Fields are written from the last tag to the first.
        writer.d(state.a());
        j2.j_2.k.g(writer, 4, state.completed);
        j2.j_2.o.a().g(writer, 3, state.failures);
        if (state.entities != null) {
            RecoveryEntities.ADAPTER.g(writer, 2, state.entities);
        }

        if (state.started != 0L) {
            j2.j_2.k.g(writer, 1, state.started);
        }

    }

    @Override
    public int h(Object value) {
        RecoveryState state = (RecoveryState) value;
        int unknownSize = state.a().size();
        int size = unknownSize;
        // Mirrors the started and entities conditions in d and e. Keep all three aligned.
        if (state.started != 0L) {
            size = unknownSize + j2.j_2.k.i(1, state.started);
        }

        if (state.entities != null) {
            size += RecoveryEntities.ADAPTER.i(2, state.entities);
        }

        return size + j2.j_2.o.a().i(3, state.failures) + j2.j_2.k.i(4, state.completed);
    }

    public RecoveryStateAdapter(j2.d_2 fieldEncoding, KClass messageType, j2.m_2 syntax, Object identity) {
        super(fieldEncoding, messageType, syntax, identity);
    }
}
