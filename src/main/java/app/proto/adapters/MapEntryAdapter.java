/*
 * A Wire adapter that writes one map entry as a message, with the key at field 1 and the value at
 * field 2, each through its own adapter. Decoding and redacting both throw, so this adapter serves
 * only the write side.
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



import java.util.Map;

public final class MapEntryAdapter extends ProtoAdapter {
    public final ProtoAdapter keyAdapter;
    public final ProtoAdapter valueAdapter;

    public MapEntryAdapter(ProtoAdapter keyAdapter, ProtoAdapter valueAdapter) {
        // The syntax comes from the value adapter, and there is no identity value.
        super(FieldEncoding.LENGTH_DELIMITED, Reflection.getOrCreateKotlinClass(Map.Entry.class), null, valueAdapter.getSyntax(), null, null);
        this.keyAdapter = keyAdapter;
        this.valueAdapter = valueAdapter;
    }

    @Override
    public final Object decode(ProtoReader reader) throws IOException {
        // Entries cannot be read back through this adapter.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void encode(ProtoWriter writer, Object obj) throws IOException {
        Map.Entry entry = (Map.Entry) obj;
        this.keyAdapter.encodeWithTag(writer, 1, entry.getKey());
        this.valueAdapter.encodeWithTag(writer, 2, entry.getValue());
    }

    /**
     * ReverseProtoWriter fills its output from the end, so writing the value first still leaves
     * the key ahead of it in the bytes.
     */
    @Override
    public final void encode(ReverseProtoWriter writer, Object obj) throws IOException {
        Map.Entry entry = (Map.Entry) obj;
        // The value goes before the key, the reverse of encode(ProtoWriter, Object).
        this.valueAdapter.encodeWithTag(writer, 2, entry.getValue());
        this.keyAdapter.encodeWithTag(writer, 1, entry.getKey());
    }

    @Override
    public final int encodedSize(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        // The size is the sum of the same two tagged writes that encode makes, so it matches the
        // bytes written.
        int keySize = this.keyAdapter.encodedSizeWithTag(1, entry.getKey());
        return this.valueAdapter.encodedSizeWithTag(2, entry.getValue()) + keySize;
    }

    @Override
    public final Object redact(Object obj) {
        throw new UnsupportedOperationException();
    }
}
