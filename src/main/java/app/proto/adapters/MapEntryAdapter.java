package app.proto.adapters;

import I2.t_2;

import app.support.A_2;
import app.proto.adapters.c_2;
import app.proto.adapters.d_2;
import app.proto.adapters.j_2;
import app.proto.adapters.l_2;

import java.util.Map;

/**
 * Writes one Map.Entry as key field 1 plus value field 2.
 */
public final class MapEntryAdapter extends j_2 {
    public final c_2 keyAdapter;
    public final j_2 valueAdapter;

    public MapEntryAdapter(c_2 keyAdapter, j_2 valueAdapter) {
        super(d_2.LENGTH_DELIMITED, t_2.a.b(Map.Entry.class), valueAdapter.c, null, 48);
        this.keyAdapter = keyAdapter;
        this.valueAdapter = valueAdapter;
    }

    @Override
    public final Object b(A_2 reader) {
        // Entries cannot be read back through this adapter; a read always throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void d(A_2 writer, Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        this.keyAdapter.f(writer, 1, entry.getKey());
        this.valueAdapter.f(writer, 2, entry.getValue());
    }

    @Override
    public final void e(l_2 writer, Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        // The value goes before the key, the reverse of d.
        this.valueAdapter.g(writer, 2, entry.getValue());
        this.keyAdapter.g(writer, 1, entry.getKey());
    }

    @Override
    public final int h(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        // The size is the sum of both fields, each measured with its own field number.
        int keySize = this.keyAdapter.i(1, entry.getKey());
        return this.valueAdapter.i(2, entry.getValue()) + keySize;
    }
}
