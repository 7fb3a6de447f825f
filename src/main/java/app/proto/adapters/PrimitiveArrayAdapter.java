package app.proto.adapters;

import I2.t_2;

import app.support.A_2;
import app.proto.adapters.a_2;
import app.proto.adapters.c_2;
import app.proto.adapters.d_2;
import app.proto.adapters.j_2;
import app.proto.adapters.l_2;

/**
 * Handles double[] (kind 0) or float[] (kind 1) as one length-delimited field. The byte argument
 * only selects the float constructor.
 */
public final class PrimitiveArrayAdapter extends j_2 {
    public final int kind;
    public final j_2 elementAdapter;

    public PrimitiveArrayAdapter(c_2 mapper) {
        super(d_2.LENGTH_DELIMITED, t_2.a.b(double[].class), mapper.c, new double[0], 32);
        this.kind = 0;
        this.elementAdapter = mapper;
    }

    public PrimitiveArrayAdapter(c_2 mapper, byte marker) {
        super(d_2.LENGTH_DELIMITED, t_2.a.b(float[].class), mapper.c, new float[0], 32);
        this.kind = 1;
        this.elementAdapter = mapper;
    }

    @Override
    public final Object b(A_2 reader) {
        switch (this.kind) {
            case 0:
                return new double[]{Double.longBitsToDouble(((a_2) reader.c).i())};
            default:
                return new float[]{Float.intBitsToFloat(((a_2) reader.c).h())};
        }
    }

    @Override
    public final Object c(a_2 reader) {
        switch (this.kind) {
            case 0:
                return new double[]{Double.longBitsToDouble(reader.i())};
            default:
                return new float[]{Float.intBitsToFloat(reader.h())};
        }
    }

    @Override
    public final void d(A_2 writer, Object obj) {
        switch (this.kind) {
            case 0:
                double[] value = (double[]) obj;
                for (double d : value) {
                    this.elementAdapter.d(writer, Double.valueOf(d));
                }
                break;
            default:
                float[] value2 = (float[]) obj;
                for (float f : value2) {
                    this.elementAdapter.d(writer, Float.valueOf(f));
                }
                break;
        }
    }

    @Override
    public final void e(l_2 writer, Object obj) {
        switch (this.kind) {
            case 0:
                double[] value = (double[]) obj;
                for (int i = value.length - 1; -1 < i; i--) {
                    writer.f(Double.doubleToLongBits(value[i]));
                }
                break;
            default:
                float[] value2 = (float[]) obj;
                for (int i2 = value2.length - 1; -1 < i2; i2--) {
                    writer.e(Float.floatToIntBits(value2[i2]));
                }
                break;
        }
    }

    @Override
    public final void f(A_2 writer, int i, Object obj) {
        switch (this.kind) {
            case 0:
                double[] value = (double[]) obj;
                // A null or empty array writes nothing, and i reports size 0 for the same inputs.
                if (value != null && value.length != 0) {
                    super.f(writer, i, value);
                }
                break;
            default:
                float[] value2 = (float[]) obj;
                if (value2 != null && value2.length != 0) {
                    super.f(writer, i, value2);
                }
                break;
        }
    }

    @Override
    public final void g(l_2 writer, int i, Object obj) {
        switch (this.kind) {
            case 0:
                double[] value = (double[]) obj;
                if (value != null && value.length != 0) {
                    super.g(writer, i, value);
                }
                break;
            default:
                float[] value2 = (float[]) obj;
                if (value2 != null && value2.length != 0) {
                    super.g(writer, i, value2);
                }
                break;
        }
    }

    @Override
    public final int h(Object obj) {
        switch (this.kind) {
            case 0:
                double[] value = (double[]) obj;
                int size = 0;
                for (double d : value) {
                    this.elementAdapter.h(Double.valueOf(d));
                    size += 8;
                }
                return size;
            default:
                float[] value2 = (float[]) obj;
                int i = 0;
                for (float f : value2) {
                    i += 4;
                }
                return i;
        }
    }

    @Override
    public final int i(int i, Object obj) {
        switch (this.kind) {
            case 0:
                double[] value = (double[]) obj;
                return (value == null || value.length == 0) ? 0 : super.i(i, value);
            default:
                float[] value2 = (float[]) obj;
                return (value2 == null || value2.length == 0) ? 0 : super.i(i, value2);
        }
    }
}
