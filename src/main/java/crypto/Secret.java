/*
 * Serves as the common base for secret-bearing types. Its toString prints only the class name and
 * never field contents, and toBytes gives a UUID's raw bytes for use as key-derivation salt.
 */
package crypto;

import text.TextJoiner;

import kotlin.collections.CollectionsKt;



import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.UUID;

/**
 * Abstract base for secrets.
 */
public abstract class Secret {

    /** Total bytes in a raw UUID. */
    public static final int UUID_BYTES;

    static {
        // Adds the byte widths of the two long halves: 8 + 8 = 16.
        Iterator iterator = CollectionsKt.listOf(new Integer[]{ Long.BYTES, Long.BYTES }).iterator();
        int total = 0;
        while (iterator.hasNext()) {
            total += ((Number) iterator.next()).intValue();
        }
        UUID_BYTES = total;
    }

    /**
     * Convert a UUID to bytes.
     */
    public static byte[] toBytes(UUID uuid) {
        ByteBuffer buffer = ByteBuffer.allocate(UUID_BYTES)
                .putLong(uuid.getMostSignificantBits())
                .putLong(uuid.getLeastSignificantBits());
        return buffer.array();
    }

    @Override
    public final String toString() {
        return TextJoiner.concat("Secret(", getClass().getName(), ")");
    }
}
