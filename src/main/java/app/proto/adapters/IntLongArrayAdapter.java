package app.proto.adapters;

import I2.t_2;

import app.support.A_2;
import app.proto.adapters.a_2;
import app.proto.adapters.d_2;
import app.proto.adapters.j_2;
import app.proto.adapters.l_2;
import app.proto.adapters.m_2;

/**
 * kind 0 handles int[] and kind 1 long[], each as a length-delimited field. kind 2 wraps one value
 * of elementAdapter as field 1 under PROTO_3.
 */
public final class IntLongArrayAdapter extends j_2 {
    public final int kind;
    public final j_2 elementAdapter;

    public IntLongArrayAdapter(j_2 mapper, int kindArg) {
        super(d_2.LENGTH_DELIMITED, kindArg == 1 ? t_2.a.b(long[].class) : t_2.a.b(int[].class), mapper.c, kindArg == 1 ? new long[0] : new int[0], 32);
        this.kind = kindArg;
        this.elementAdapter = mapper;
    }

    public IntLongArrayAdapter(j_2 mapper, N2.d_2 type, Object obj) {
        super(d_2.LENGTH_DELIMITED, type, m_2.PROTO_3, obj, 32);
        this.kind = 2;
        this.elementAdapter = mapper;
    }

    @Override
    public final Object b(A_2 reader) {
        j_2 adapter = this.elementAdapter;
        switch (this.kind) {
            case 0:
                return new int[]{((Number) adapter.b(reader)).intValue()};
            case 1:
                return new long[]{((Number) adapter.b(reader)).longValue()};
            default:
                long i = reader.i();
                Object value = adapter.d;
                while (true) {
                    int f = ((a_2) reader.c).f();
                    if (f == -1) {
                        break;
                    }
                    if (f != 1) {
                        reader.q(f);
                    } else {
                        value = adapter.b(reader);
                    }
                }
                // The value taken from reader.i before the loop must be passed back here once the
                // loop is done.
                reader.l(i);
                return value;
        }
    }

    @Override
    public final Object c(a_2 reader) {
        j_2 adapter = this.elementAdapter;
        switch (this.kind) {
            case 0:
                return new int[]{((Number) adapter.c(reader)).intValue()};
            case 1:
                return new long[]{((Number) adapter.c(reader)).longValue()};
            default:
                // Same loop as b. The token from reader.c must reach reader.d after the last tag.
                int token = reader.c();
                Object value = adapter.d;
                while (true) {
                    int tag = reader.f();
                    if (tag == -1) {
                        break;
                    }
                    if (tag != 1) {
                        reader.k(tag);
                    } else {
                        value = adapter.c(reader);
                    }
                }
                reader.d(token);
                return value;
        }
    }

    @Override
    public final void d(A_2 writer, Object obj) {
        j_2 adapter = this.elementAdapter;
        switch (this.kind) {
            case 0:
                int[] value = (int[]) obj;
                for (int i : value) {
                    adapter.d(writer, Integer.valueOf(i));
                }
                break;
            case 1:
                long[] value2 = (long[]) obj;
                for (long j : value2) {
                    adapter.d(writer, Long.valueOf(j));
                }
                break;
            default:
                // A null value or one equal to adapter.d writes nothing, so a default value is
                // left off the wire.
                if (obj != null && !obj.equals(adapter.d)) {
                    adapter.f(writer, 1, obj);
                }
                break;
        }
    }

    @Override
    public final void e(l_2 writer, Object obj) {
        j_2 adapter = this.elementAdapter;
        switch (this.kind) {
            case 0:
                int[] value = (int[]) obj;
                // Elements go last to first, the reverse of d.
                for (int i = value.length - 1; -1 < i; i--) {
                    adapter.e(writer, Integer.valueOf(value[i]));
                }
                break;
            case 1:
                long[] value2 = (long[]) obj;
                for (int i2 = value2.length - 1; -1 < i2; i2--) {
                    adapter.e(writer, Long.valueOf(value2[i2]));
                }
                break;
            default:
                if (obj != null && !obj.equals(adapter.d)) {
                    adapter.g(writer, 1, obj);
                }
                break;
        }
    }

    @Override
    public void f(A_2 writer, int i, Object obj) {
        switch (this.kind) {
            case 0:
                int[] value = (int[]) obj;
                if (value != null && value.length != 0) {
                    super.f(writer, i, value);
                }
                break;
            case 1:
                long[] value2 = (long[]) obj;
                if (value2 != null && value2.length != 0) {
                    super.f(writer, i, value2);
                }
                break;
            default:
                // kind 2 has no emptiness check here; the default test happens in d and e.
                super.f(writer, i, obj);
                break;
        }
    }

    @Override
    public void g(l_2 writer, int i, Object obj) {
        switch (this.kind) {
            case 0:
                int[] value = (int[]) obj;
                if (value != null && value.length != 0) {
                    super.g(writer, i, value);
                }
                break;
            case 1:
                long[] value2 = (long[]) obj;
                if (value2 != null && value2.length != 0) {
                    super.g(writer, i, value2);
                }
                break;
            default:
                super.g(writer, i, obj);
                break;
        }
    }

    @Override
    public final int h(Object obj) {
        switch (this.kind) {
            case 0:
                int[] value = (int[]) obj;
                int size = 0;
                // Sizes are summed per element, so the total depends on each value and not only on
                // the array length.
                for (int i : value) {
                    size += this.elementAdapter.h(Integer.valueOf(i));
                }
                return size;
            case 1:
                long[] value2 = (long[]) obj;
                int size2 = 0;
                for (long j : value2) {
                    size2 += this.elementAdapter.h(Long.valueOf(j));
                }
                return size2;
            default:
                // Returns 0 exactly when d and e write nothing, keeping the reported size and the
                // written bytes equal.
                if (obj == null || obj.equals(this.elementAdapter.d)) {
                    return 0;
                }
                return this.elementAdapter.i(1, obj);
        }
    }

    @Override
    public int i(int i, Object obj) {
        switch (this.kind) {
            case 0:
                int[] value = (int[]) obj;
                if (value == null || value.length == 0) {
                    return 0;
                }
                return super.i(i, value);
            case 1:
                long[] value2 = (long[]) obj;
                if (value2 == null || value2.length == 0) {
                    return 0;
                }
                return super.i(i, value2);
            default:
                return super.i(i, obj);
        }
    }
}
