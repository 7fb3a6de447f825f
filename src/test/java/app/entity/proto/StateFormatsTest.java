/*
 * Round-trips the Wire-generated state messages for backups, recoveries and dataset metadata
 * through their ProtoAdapters. In roundTrip, both encodings must give the same bytes, encodedSize
 * must match their length, and the decoded message must equal the original. The static file and
 * directory entities are reused inside several messages. The last test checks that an undeclared
 * field survives a decode and re-encode, and that malformed input throws IOException.
 */
package app.entity.proto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoWriter;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import okio.Buffer;
import okio.ByteString;
import org.junit.Test;

public class StateFormatsTest {
    /**
     * The trailing ByteString.EMPTY in each constructor is the message's unknown-fields slot, left
     * empty here.
     */
    private static final FileMetadata file = new FileMetadata("/data/a.txt", 42L, "", true, 1000L, 2000L, "owner", "group",
            "rw-r--r--", ByteString.encodeUtf8("checksum"), Map.of("/data/a.txt_0", new Uuid(1L, 2L, ByteString.EMPTY)),
            "gzip", ByteString.EMPTY);
    /**
     * Each entity fills one of its two slots, the file or the directory, and leaves the other
     * null.
     */
    private static final EntityMetadata fileEntity = new EntityMetadata(file, null, ByteString.EMPTY);
    private static final EntityMetadata directoryEntity = new EntityMetadata(null,
            new DirectoryMetadata("/data", "", false, 3000L, 4000L, "owner", "group", "rwxr-xr-x", ByteString.EMPTY), ByteString.EMPTY);

    /** Encodes through both of the adapter's writers (forward and reverse) and checks they agree and decode back. */
    private static Object roundTrip(ProtoAdapter adapter, Object message) throws IOException {
        byte[] reverse = adapter.encode(message);
        Buffer forward = new Buffer();
        adapter.encode(new ProtoWriter(forward), message);
        assertArrayEquals(reverse, forward.readByteArray());
        // encodedSize must agree with the real length, since an enclosing message writes a nested
        // message's length before its bytes.
        assertEquals(reverse.length, adapter.encodedSize(message));
        return adapter.decode(reverse);
    }

    @Test
    public void backupStatesSurviveEncoding() throws IOException {
        // Every list and map holds at least one element, so each field is encoded.
        BackupEntities entities = new BackupEntities(List.of("/data/a.txt"), List.of("/data/b.txt"), List.of("/data"), List.of("/data/c.bin"),
                Map.of("/data/a.txt", new SourceEntity("/data/a.txt", null, fileEntity, ByteString.EMPTY)),
                Map.of("/data/a.txt", new PendingSourceEntity(3, 1, ByteString.EMPTY)),
                Map.of("/data", new ProcessedSourceEntity(0, 0, null, directoryEntity, ByteString.EMPTY)),
                Map.of("/data/d.txt", "AccessDeniedException - /data/d.txt"), ByteString.EMPTY);
        // metadataCollected is set and metadataPushed is left null, so the test can check that an
        // absent field decodes back as null.
        BackupState state = new BackupState("8b7ba8cc-6a79-4fb5-a1b0-1b1d06a4d9c0", 1700000000000L, entities, 1700000001000L, null,
                List.of("failed once"), null, ByteString.EMPTY);
        BackupStateCollection collection = new BackupStateCollection(Map.of("8b7ba8cc-6a79-4fb5-a1b0-1b1d06a4d9c0", state), ByteString.EMPTY);

        BackupStateCollection decoded = (BackupStateCollection) roundTrip(BackupStateCollection.ADAPTER, collection);

        assertEquals(collection, decoded);
        BackupState decodedState = (BackupState) decoded.collection.get("8b7ba8cc-6a79-4fb5-a1b0-1b1d06a4d9c0");
        assertEquals(null, decodedState.metadataPushed);
        assertEquals(Long.valueOf(1700000001000L), decodedState.metadataCollected);
    }

    @Test
    public void recoveryStatesAndDestinationsSurviveEncoding() throws IOException {
        // One destination fills the directory slot and the other fills the location slot, so both
        // branches are encoded.
        TargetEntity intoDirectory = new TargetEntity("/data/a.txt", new Destination(null, new DestinationDirectory("/restore", true, ByteString.EMPTY), 5),
                fileEntity, null, ByteString.EMPTY);
        TargetEntity inPlace = new TargetEntity("/data", new Destination(new DestinationLocation(ByteString.EMPTY), null, 6),
                directoryEntity, directoryEntity, ByteString.EMPTY);
        RecoveryEntities entities = new RecoveryEntities(List.of("/data/a.txt", "/data"),
                Map.of("/data/a.txt", intoDirectory, "/data", inPlace),
                Map.of("/data/a.txt", new PendingTargetEntity(2, 1, ByteString.EMPTY)),
                Map.of("/data", new ProcessedTargetEntity(1, 1, ByteString.EMPTY)),
                List.of("/data"), Map.of("/data/e.txt", "IOException - no space"), ByteString.EMPTY);
        RecoveryStateCollection collection = new RecoveryStateCollection(Map.of("4c3ee4f7-0b38-4d6e-9d4c-5c2a2f5f2f52",
                new RecoveryState(1700000000000L, entities, List.of("interrupted"), 1700000005000L, ByteString.EMPTY)), ByteString.EMPTY);

        assertEquals(collection, roundTrip(RecoveryStateCollection.ADAPTER, collection));
    }

    @Test
    public void datasetMetadataSurvivesEncoding() throws IOException {
        // Each of the three states fills a different one of its three slots.
        FilesystemMetadata filesystem = new FilesystemMetadata(Map.of(
                "/data/a.txt", new EntityState(null, new PresentExisting(new Uuid(5L, 6L, ByteString.EMPTY), ByteString.EMPTY), null, ByteString.EMPTY),
                "/data/b.txt", new EntityState(new PresentNew(ByteString.EMPTY), null, null, ByteString.EMPTY),
                "/data", new EntityState(null, null, new PresentUpdated(ByteString.EMPTY), ByteString.EMPTY)), ByteString.EMPTY);
        DatasetMetadata metadata = new DatasetMetadata(Map.of("/data/a.txt", fileEntity), Map.of("/data", directoryEntity), filesystem, ByteString.EMPTY);

        assertEquals(metadata, roundTrip(DatasetMetadata.ADAPTER, metadata));
    }

    @Test
    public void unknownFieldsAreKeptAndBadDataIsRejected() throws IOException {
        // A known message is encoded first, then field 9 is appended; 9 << 3 is 72, the tag byte
        // for field 9 with wire type 0.
        Buffer withExtraField = new Buffer().write(PendingSourceEntity.ADAPTER.encode(new PendingSourceEntity(3, 2, ByteString.EMPTY)));
        withExtraField.writeByte(9 << 3).writeByte(7); // field 9, varint 7
        byte[] bytes = withExtraField.readByteArray();

        // The extra field is kept in the decoded message's unknown fields, so re-encoding
        // reproduces the input bytes exactly.
        PendingSourceEntity decoded = (PendingSourceEntity) PendingSourceEntity.ADAPTER.decode(bytes);
        assertEquals(3, decoded.expectedParts);
        assertArrayEquals(bytes, PendingSourceEntity.ADAPTER.encode(decoded));

        // These three bytes are not a valid collection, and decode must throw IOException rather
        // than return a message.
        assertThrows(IOException.class, () -> BackupStateCollection.ADAPTER.decode(new byte[] {0x0a, 0x7f, 0x01}));
    }
}
