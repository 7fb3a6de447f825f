/*
 * Round-trips operation state maps through the two StateCodec instances and checks that what comes
 * back equals what went in. The backup test uses the legacy codec and the recovery test the
 * current one. Each wraps one state under a random operation UUID, serializes it, deserializes it
 * and unwraps the Success. The fixtures hold nulls, empty sets, nested maps and both Left and
 * Right results, so a codec that drops or alters any of these fails the equality check.
 */
package codec.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.cache.Failure;
import app.cache.Left;
import app.cache.Right;
import app.cache.Success;
import app.state.BackupState;
import app.state.BackupEntityProgress;
import app.state.PendingSourceParts;
import app.state.ProcessedSource;
import app.state.PendingTargetParts;
import app.state.RecoveryEntityProgress;
import app.state.ProcessedTargetParts;
import app.state.RecoveryProgress;
import app.sync3.DirectoryAttributes;
import app.sync3.Directory;
import app.sync3.FileAttributes;
import app.sync3.SkipDestination;
import app.sync3.SourceEntity;
import app.sync3.TargetEntity;
import java.math.BigInteger;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import org.junit.Test;

public class StateCodecTest {
    private static final Path file = Paths.get("/data/a.txt");
    private static final Path dir = Paths.get("/data");
    private static final Instant now = Instant.ofEpochMilli(1700000000000L);
    /**
     * The part map holds a random UUID, so the value differs from run to run; the round trip still
     * compares each object with its own decoded copy.
     */
    private static final FileAttributes fileMetadata = new FileAttributes(file, null, false, now, now, "owner", "group", "rw-r--r--",
            42L, BigInteger.valueOf(1234567), Map.of(Paths.get("/data/a.txt_0"), UUID.randomUUID()), "gzip");
    private static final DirectoryAttributes dirMetadata = new DirectoryAttributes(dir, null, true, now, now, "owner", "group", "rwxr-xr-x");

    @Test
    public void backupStatesAreStoredAndRestored() {
        UUID operation = UUID.randomUUID();
        // Both ProcessedSource variants, an empty set and a map of failure messages are included,
        // so each of their encodings is exercised.
        BackupEntityProgress listing = new BackupEntityProgress(Set.of(file, dir), List.of("rule 1"), Set.of(), Set.of(file),
                Map.of(file, new SourceEntity(file, null, fileMetadata)), Map.of(file, new PendingSourceParts(2, 1)),
                Map.of(dir, new ProcessedSource(0, 0, new Right(dirMetadata)), file, new ProcessedSource(1, 1, new Left(fileMetadata))),
                Map.of(Paths.get("/data/b"), "IOException - denied"));
        BackupState state = new BackupState(operation, UUID.randomUUID(), now, listing, now, null, List.of("failure"), null);

        // If deserialize returns a Failure, the cast throws ClassCastException and the test fails
        // here rather than at the assertion.
        Object restored = ((Success) StateCodec.legacy.deserialize(StateCodec.legacy.serialize(Map.of(operation, state)))).value;

        assertEquals(Map.of(operation, state), restored);
    }

    @Test
    public void recoveryStatesKeepFailuresAndCompletion() {
        UUID operation = UUID.randomUUID();
        RecoveryEntityProgress directory = new RecoveryEntityProgress(List.of(file, dir),
                Map.of(file, new TargetEntity(file, new Directory(Paths.get("/restore"), true), fileMetadata, null),
                        dir, new TargetEntity(dir, SkipDestination.instance, dirMetadata, dirMetadata)),
                Map.of(file, new PendingTargetParts(3, 1)), Map.of(dir, new ProcessedTargetParts(1, 1)), List.of(dir),
                Map.of(Paths.get("/data/c"), "failed"));
        RecoveryProgress state = new RecoveryProgress(now, directory, List.of("interrupted"), now.plusSeconds(5));

        Object restored = ((Success) StateCodec.current.deserialize(StateCodec.current.serialize(Map.of(operation, state)))).value;

        assertEquals(Map.of(operation, state), restored);
        // A short malformed byte array must come back as a Failure value; a thrown exception would
        // escape the assertion and fail the test.
        assertTrue(StateCodec.current.deserialize(new byte[] {0x0a, 0x05, 0x0a, 0x01}) instanceof Failure);
    }
}
