/*
 * A Wire adapter with three modes chosen by kind. Modes 0 and 1 handle int[] and long[], writing
 * each element through the element adapter back to back inside one length-delimited field. Mode 2
 * wraps a single value as field 1 of its own message. In modes 0 and 1, each decode call reads one
 * element and returns it as a one-element array. The tagged-write and size methods skip null or
 * empty arrays together, and mode 2 skips a value equal to the identity in both encode and size,
 * so a declared length matches the bytes written.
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



public final class IntLongArrayAdapter extends ProtoAdapter {
    /**
     * Set to 0 for int[], 1 for long[] and 2 for a wrapped single value.
     */
    public final int kind;
    public final ProtoAdapter elementAdapter;

    public IntLongArrayAdapter(ProtoAdapter mapper, int kindArg) {
        // A kindArg of 1 selects long[] with an empty long[] as identity, and any other value
        // selects int[] with an empty int[]. The syntax follows the element adapter.
        super(FieldEncoding.LENGTH_DELIMITED, kindArg == 1 ? Reflection.getOrCreateKotlinClass(long[].class) : Reflection.getOrCreateKotlinClass(int[].class), null, mapper.getSyntax(), kindArg == 1 ? new long[0] : new int[0], null);
        this.kind = kindArg;
        this.elementAdapter = mapper;
    }

    public IntLongArrayAdapter(ProtoAdapter mapper, KClass type, Object obj) {
        // This constructor sets mode 2: the caller supplies the type and the identity value, and
        // the syntax is fixed to proto3.
        super(FieldEncoding.LENGTH_DELIMITED, type, null, Syntax.PROTO_3, obj, null);
        this.kind = 2;
        this.elementAdapter = mapper;
    }

    @Override
    public final Object decode(ProtoReader reader) throws IOException {
        ProtoAdapter adapter = this.elementAdapter;
        switch (this.kind) {
            case 0:
                // Reads one element per call; for example, reading 7 yields int[]{7}.
                return new int[]{((Number) adapter.decode(reader)).intValue()};
            case 1:
                return new long[]{((Number) adapter.decode(reader)).longValue()};
            default:
                long token = reader.beginMessage();
                // Starting from the identity means a message without field 1 decodes to the
                // identity. If field 1 appears more than once, the last value wins.
                Object value = adapter.getIdentity();
                while (true) {
                    int tag = reader.nextTag();
                    // nextTag returns -1 at the end of the message, which ends the loop.
                    if (tag == -1) {
                        break;
                    }
                    if (tag != 1) {
                        // Unknown tags are read past so that later fields still line up.
                        reader.readUnknownField(tag);
                    } else {
                        value = adapter.decode(reader);
                    }
                }
                // The token taken from reader.beginMessage() before the loop must be passed back here once the
                // loop is done.
                reader.endMessageAndGetUnknownFields(token);
                return value;
        }
    }

    @Override
    public final Object decode(ProtoReader32 reader) throws IOException {
        ProtoAdapter adapter = this.elementAdapter;
        switch (this.kind) {
            case 0:
                return new int[]{((Number) adapter.decode(reader)).intValue()};
            case 1:
                return new long[]{((Number) adapter.decode(reader)).longValue()};
            default:
                // Same loop as decode(ProtoReader). The token from reader.beginMessage() must reach reader.endMessageAndGetUnknownFields() after the last tag.
                int token = reader.beginMessage();
                Object value = adapter.getIdentity();
                while (true) {
                    int tag = reader.nextTag();
                    if (tag == -1) {
                        break;
                    }
                    if (tag != 1) {
                        reader.readUnknownField(tag);
                    } else {
                        value = adapter.decode(reader);
                    }
                }
                reader.endMessageAndGetUnknownFields(token);
                return value;
        }
    }

    @Override
    public final void encode(ProtoWriter writer, Object obj) throws IOException {
        // Modes 0 and 1 write the bare elements with no tags, forming a packed payload whose
        // length encodedSize must report exactly.
        ProtoAdapter adapter = this.elementAdapter;
        switch (this.kind) {
            case 0:
                int[] ints = (int[]) obj;
                for (int i : ints) {
                    adapter.encode(writer, Integer.valueOf(i));
                }
                break;
            case 1:
                long[] longs = (long[]) obj;
                for (long j : longs) {
                    adapter.encode(writer, Long.valueOf(j));
                }
                break;
            default:
                // A null value or one equal to adapter.getIdentity() writes nothing, so a default value is
                // left off the wire.
                if (obj != null && !obj.equals(adapter.getIdentity())) {
                    adapter.encodeWithTag(writer, 1, obj);
                }
                break;
        }
    }

    @Override
    public final void encode(ReverseProtoWriter writer, Object obj) throws IOException {
        ProtoAdapter adapter = this.elementAdapter;
        switch (this.kind) {
            case 0:
                int[] ints = (int[]) obj;
                // Elements go last to first, the reverse of encode(ProtoWriter, Object).
                for (int i = ints.length - 1; -1 < i; i--) {
                    adapter.encode(writer, Integer.valueOf(ints[i]));
                }
                break;
            case 1:
                long[] longs = (long[]) obj;
                for (int i = longs.length - 1; -1 < i; i--) {
                    adapter.encode(writer, Long.valueOf(longs[i]));
                }
                break;
            default:
                if (obj != null && !obj.equals(adapter.getIdentity())) {
                    adapter.encodeWithTag(writer, 1, obj);
                }
                break;
        }
    }

    @Override
    public void encodeWithTag(ProtoWriter writer, int tag, Object obj) throws IOException {
        switch (this.kind) {
            case 0:
                int[] ints = (int[]) obj;
                if (ints != null && ints.length != 0) {
                    super.encodeWithTag(writer, tag, ints);
                }
                break;
            case 1:
                long[] longs = (long[]) obj;
                if (longs != null && longs.length != 0) {
                    super.encodeWithTag(writer, tag, longs);
                }
                break;
            default:
                // kind 2 has no emptiness check here; the default test happens in the two encode methods.
                super.encodeWithTag(writer, tag, obj);
                break;
        }
    }

    @Override
    public void encodeWithTag(ReverseProtoWriter writer, int tag, Object obj) throws IOException {
        switch (this.kind) {
            case 0:
                int[] ints = (int[]) obj;
                if (ints != null && ints.length != 0) {
                    super.encodeWithTag(writer, tag, ints);
                }
                break;
            case 1:
                long[] longs = (long[]) obj;
                if (longs != null && longs.length != 0) {
                    super.encodeWithTag(writer, tag, longs);
                }
                break;
            default:
                // This matches the ProtoWriter overload: every mode 2 value is passed to super,
                // and the identity check happens inside encode.
                super.encodeWithTag(writer, tag, obj);
                break;
        }
    }

    @Override
    public final int encodedSize(Object obj) {
        switch (this.kind) {
            case 0:
                int[] ints = (int[]) obj;
                int size = 0;
                for (int i : ints) {
                    size += this.elementAdapter.encodedSize(Integer.valueOf(i));
                }
                return size;
            case 1:
                long[] longs = (long[]) obj;
                int size2 = 0;
                for (long j : longs) {
                    size2 += this.elementAdapter.encodedSize(Long.valueOf(j));
                }
                return size2;
            default:
                // Returns 0 exactly when the two encode methods write nothing, keeping the reported size and the
                // written bytes equal.
                if (obj == null || obj.equals(this.elementAdapter.getIdentity())) {
                    return 0;
                }
                return this.elementAdapter.encodedSizeWithTag(1, obj);
        }
    }

    @Override
    public int encodedSizeWithTag(int tag, Object obj) {
        switch (this.kind) {
            case 0:
                int[] ints = (int[]) obj;
                if (ints == null || ints.length == 0) {
                    return 0;
                }
                return super.encodedSizeWithTag(tag, ints);
            case 1:
                long[] longs = (long[]) obj;
                if (longs == null || longs.length == 0) {
                    return 0;
                }
                return super.encodedSizeWithTag(tag, longs);
            default:
                // For mode 2 the base class computes the size, building on encodedSize above.
                return super.encodedSizeWithTag(tag, obj);
        }
    }

    @Override
    public final Object redact(Object obj) {
        // arrays of scalars have nothing to redact; a wrapped value is redacted by its own adapter
        if (this.kind != 2) {
            throw new UnsupportedOperationException();
        }
        return obj == null ? null : this.elementAdapter.redact(obj);
    }
}
