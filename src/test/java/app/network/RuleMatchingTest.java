/*
 * Checks NetUtils.matchFiles against a temporary tree and NetUtils.toFileMetadataResult against
 * hand-built metadata states. The first test applies an include-all rule, a later exclude rule for
 * .tmp files and an include rule for an empty directory. It then requires the matched paths, the
 * callback's paths, a RuleFailure and an unmatched entry for the rule that found nothing. The
 * second test maps new and existing entity states to LocalFileEntry and StoredFileEntry, and
 * expects a Failure when an existing state has no id or the metadata is null.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.cache.Failure;
import app.cache.Result;
import app.cache.Success;
import app.entity.proto.EntityState;
import app.entity.proto.Uuid;
import app.entity.proto.FilesystemMetadata;
import app.entity.proto.PresentExisting;
import app.entity.proto.PresentNew;
import app.network.internal.NetUtils;
import app.sync3.Filesystem;
import app.sync3.LocalFileEntry;
import app.sync3.StoredFileEntry;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import kotlin.Unit;
import okio.ByteString;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import rules.ExcludeOperation;
import rules.ExcludeResult;
import rules.ExcludeRule;
import rules.IncludeOperation;
import rules.RuleFailure;

/** The files a backup collects by its rules, and the metadata states it compares them with. */
public class RuleMatchingTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void rulesIncludeAndExcludeFilesAndReportRulesThatMatchNothing() throws Exception {
        Path root = folder.getRoot().toPath();
        Path kept = Files.writeString(root.resolve("a.txt"), "a");
        Path skipped = Files.writeString(root.resolve("b.tmp"), "b");
        Path sub = Files.createDirectory(root.resolve("sub"));
        Path nested = Files.writeString(sub.resolve("c.txt"), "c");
        Path empty = Files.createDirectory(root.resolve("empty"));
        FileSystem fs = FileSystems.getDefault();
        // With these rules a.txt, sub, sub/c.txt and empty are kept, b.tmp is dropped by the later
        // exclude, and root itself is not among the paths.
        ExcludeRule all = new ExcludeRule(1L, root.toString(), "**", IncludeOperation.INSTANCE);
        ExcludeRule temp = new ExcludeRule(2L, root.toString(), "**.tmp", ExcludeOperation.INSTANCE);
        ExcludeRule none = new ExcludeRule(3L, empty.toString(), "*.txt", IncludeOperation.INSTANCE);
        List<Path> heard = new ArrayList<>();

        // The callback is a Kotlin function returning Unit, so the Java lambda has to return
        // Unit.INSTANCE.
        ExcludeResult result = NetUtils.matchFiles(Arrays.asList(all, temp, none), path -> {
            heard.add((Path) path);
            return Unit.INSTANCE;
        }, fs);

        // Compared as sets, so traversal order does not matter; the directories sub and empty
        // count as matched paths.
        assertEquals(new HashSet<>(Arrays.asList(kept, sub, nested, empty)), new HashSet<>(result.paths.getValue()));
        assertTrue(heard.contains(skipped));
        assertEquals(1, result.failures.size());
        RuleFailure failure = (RuleFailure) result.failures.get(0);
        assertEquals(none, failure.rule);
        assertEquals("Rule matched no files", failure.cause.getMessage());
        // unmatched holds pairs whose first element is the rule that matched nothing.
        assertEquals(none, result.unmatched.getValue().get(0).getFirst());
    }

    @Test
    public void metadataStatesBecomeFileEntriesAndAMissingEntryIdFails() {
        UUID entry = UUID.randomUUID();
        Map<String, EntityState> entities = new LinkedHashMap<>();
        entities.put("/data/new", new EntityState(new PresentNew(ByteString.EMPTY), null, null, ByteString.EMPTY));
        // The UUID is split into its two halves; the expected StoredFileEntry carries the same
        // UUID, so the conversion must join the halves in this order.
        entities.put("/data/old", new EntityState(null, new PresentExisting(new Uuid(entry.getMostSignificantBits(), entry.getLeastSignificantBits()), ByteString.EMPTY), null, ByteString.EMPTY));

        Result ok = NetUtils.toFileMetadataResult(new FilesystemMetadata(entities, ByteString.EMPTY));

        Map<Path, ?> files = ((Filesystem) ((Success) ok).value).getEntities();
        assertEquals(LocalFileEntry.INSTANCE, files.get(Path.of("/data/new")));
        assertEquals(new StoredFileEntry(entry), files.get(Path.of("/data/old")));

        // The map is reused, so this call sees the two valid states plus this one, and the single
        // missing id fails the whole result.
        entities.put("/data/broken", new EntityState(null, new PresentExisting(null, ByteString.EMPTY), null, ByteString.EMPTY));
        Result broken = NetUtils.toFileMetadataResult(new FilesystemMetadata(entities, ByteString.EMPTY));
        assertEquals("No entry ID found for existing file", ((Failure) broken).exception.getMessage());
        assertTrue(NetUtils.toFileMetadataResult(null) instanceof Failure);
    }
}
