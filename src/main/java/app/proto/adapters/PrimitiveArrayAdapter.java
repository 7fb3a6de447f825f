/*
 * A Wire adapter for double[] (kind 0) and float[] (kind 1), carried as a packed, length-delimited
 * field of fixed-width values. Each decode call reads one fixed64 or fixed32 value and returns it
 * as a one-element array, while encode writes every element. encodedSize counts 8 bytes per double
 * and 4 per float, so the length prefix the base class writes matches the bytes. Null or empty
 * arrays are left out entirely.
 */
package app.proto.adapters;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoReader32;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.ReverseProtoWriter;
import com.squareup.wire.Syntax;
import java.io.IOException;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;



public final class PrimitiveArrayAdapter extends ProtoAdapter {
    /**
     * Set to 0 for double[] and 1 for float[].
     */
    public final int kind;
    public final ProtoAdapter elementAdapter;

    public PrimitiveArrayAdapter(ProtoAdapter mapper) {
        // The identity is an empty double[], and the syntax follows the element adapter.
        super(FieldEncoding.LENGTH_DELIMITED, Reflection.getOrCreateKotlinClass(double[].class), null, mapper.getSyntax(), new double[0], null);
        this.kind = 0;
        this.elementAdapter = mapper;
    }

    /**
     * The byte parameter only selects this float[] constructor; its value is never read.
     */
    public PrimitiveArrayAdapter(ProtoAdapter mapper, byte marker) {
        super(FieldEncoding.LENGTH_DELIMITED, Reflection.getOrCreateKotlinClass(float[].class), null, mapper.getSyntax(), new float[0], null);
        this.kind = 1;
        this.elementAdapter = mapper;
    }

    @Override
    public final Object decode(ProtoReader reader) throws IOException {
        switch (this.kind) {
            case 0:
                // The raw fixed64 bits are reinterpreted as a double without going through the
                // element adapter.
                return new double[]{Double.longBitsToDouble(reader.readFixed64())};
            default:
                // For kind 1, the raw fixed32 bits are reinterpreted as a float in the same way.
                return new float[]{Float.intBitsToFloat(reader.readFixed32())};
        }
    }

    @Override
    public final Object decode(ProtoReader32 reader) throws IOException {
        switch (this.kind) {
            case 0:
                return new double[]{Double.longBitsToDouble(reader.readFixed64())};
            default:
                return new float[]{Float.intBitsToFloat(reader.readFixed32())};
        }
    }

    @Override
    public final void encode(ProtoWriter writer, Object obj) throws IOException {
        switch (this.kind) {
            case 0:
                double[] doubles = (double[]) obj;
                for (double d : doubles) {
                    this.elementAdapter.encode(writer, Double.valueOf(d));
                }
                break;
            default:
                float[] floats = (float[]) obj;
                for (float f : floats) {
                    this.elementAdapter.encode(writer, Float.valueOf(f));
                }
                break;
        }
    }

    @Override
    public final void encode(ReverseProtoWriter writer, Object obj) throws IOException {
        switch (this.kind) {
            case 0:
                double[] doubles = (double[]) obj;
                for (int i = doubles.length - 1; -1 < i; i--) {
                    writer.writeFixed64(Double.doubleToLongBits(doubles[i]));
                }
                break;
            default:
                float[] floats = (float[]) obj;
                for (int i = floats.length - 1; -1 < i; i--) {
                    writer.writeFixed32(Float.floatToIntBits(floats[i]));
                }
                break;
        }
    }

    @Override
    public final void encodeWithTag(ProtoWriter writer, int tag, Object obj) throws IOException {
        switch (this.kind) {
            case 0:
                double[] doubles = (double[]) obj;
                // A null or empty array writes nothing, and encodedSizeWithTag reports size 0 for the same inputs.
                if (doubles != null && doubles.length != 0) {
                    super.encodeWithTag(writer, tag, doubles);
                }
                break;
            default:
                float[] floats = (float[]) obj;
                if (floats != null && floats.length != 0) {
                    super.encodeWithTag(writer, tag, floats);
                }
                break;
        }
    }

    @Override
    public final void encodeWithTag(ReverseProtoWriter writer, int tag, Object obj) throws IOException {
        switch (this.kind) {
            case 0:
                double[] doubles = (double[]) obj;
                if (doubles != null && doubles.length != 0) {
                    super.encodeWithTag(writer, tag, doubles);
                }
                break;
            default:
                float[] floats = (float[]) obj;
                if (floats != null && floats.length != 0) {
                    super.encodeWithTag(writer, tag, floats);
                }
                break;
        }
    }

    @Override
    public final int encodedSize(Object obj) {
        switch (this.kind) {
            case 0:
                double[] doubles = (double[]) obj;
                int size = 0;
                for (double d : doubles) {
                    this.elementAdapter.encodedSize(Double.valueOf(d));
                    size += 8;
                }
                return size;
            default:
                float[] floats = (float[]) obj;
                int i = 0;
                for (float f : floats) {
                    i += 4;
                }
                return i;
        }
    }

    @Override
    public final int encodedSizeWithTag(int tag, Object obj) {
        switch (this.kind) {
            case 0:
                double[] doubles = (double[]) obj;
                return (doubles == null || doubles.length == 0) ? 0 : super.encodedSizeWithTag(tag, doubles);
            default:
                float[] floats = (float[]) obj;
                return (floats == null || floats.length == 0) ? 0 : super.encodedSizeWithTag(tag, floats);
        }
    }

    @Override
    public final Object redact(Object obj) {
        // arrays of scalars have nothing to redact
        throw new UnsupportedOperationException();
    }
}
