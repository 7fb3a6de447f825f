/*
 * Converts maps from UUID to backup progress or to recovery progress into Wire protobuf bytes, and
 * decodes such bytes back into UUID-keyed maps. The variant field picks the format: 0 means the
 * backup collection and any other value means the recovery collection, both in serialize and in
 * deserialize. Serializing turns each UUID key into its string form, each Instant into epoch
 * milliseconds, each Path into an absolute path string and each domain object into its proto
 * message, then encodes the whole collection in one call. Deserializing decodes the collection,
 * parses every key back into a UUID and rebuilds each value through a factory, returning Success
 * with the map or Failure with the error. The two static instances, legacy and current, give ready
 * codecs for variants 0 and 1.
 */
package codec.state;

import app.cache.Either;
import app.cache.Failure;
import app.cache.Result;
import app.cache.Success;
import app.client.RecoveryStateFactory;
import app.entity.proto.BackupEntities;
import app.entity.proto.BackupState;
import app.entity.proto.BackupStateCollection;
import app.entity.proto.DestinationDirectory;
import app.entity.proto.Destination;
import app.entity.proto.DestinationLocation;
import app.entity.proto.EntityMetadata;
import app.entity.proto.PendingSourceEntity;
import app.entity.proto.PendingTargetEntity;
import app.entity.proto.ProcessedSourceEntity;
import app.entity.proto.ProcessedTargetEntity;
import app.entity.proto.RecoveryEntities;
import app.entity.proto.RecoveryState;
import app.entity.proto.RecoveryStateCollection;
import app.entity.proto.SourceEntity;
import app.entity.proto.TargetEntity;
import app.filter.EntityMetadataConverter;
import okio.ByteString;
import app.logging.FileStateFactory;
import app.network.internal.RecoveryDestination;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Message;
import app.state.BackupEntityProgress;
import app.state.PendingSourceParts;
import app.state.ProcessedSource;
import app.state.PendingTargetParts;
import app.state.RecoveryEntityProgress;
import app.state.ProcessedTargetParts;
import app.state.RecoveryProgress;
import app.store.StateSerializer;
import app.sync3.Directory;
import app.sync3.EntityAttributes;
import app.sync3.SkipDestination;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.NoWhenBranchMatchedException;

/**
 * Holds no state besides variant, so one instance can be reused for any number of calls; a value
 * written with one variant must be read back with the same variant, because the two formats decode
 * through different message adapters.
 */
public final class StateCodec implements StateSerializer {
    
    /**
     * Only 0 is tested for; every other value, such as 1 or 7, takes the recovery branch in both
     * methods.
     */
    public final int variant;
    
    /**
     * Any int is accepted here with no range check; the value only matters when the switches in
     * serialize and deserialize compare it against 0.
     */
    public StateCodec(int variant) {
        this.variant = variant;
    }
    
    @Override
    public byte[] serialize(Object instance) {
        // The cast below is unchecked: a non-Map instance fails at once with ClassCastException,
        // but a map holding the wrong value type only fails when an entry's value is assigned to a
        // typed local.
        switch (variant) {
            case 0: {
                Map<UUID, app.state.BackupState> state = (Map<UUID, app.state.BackupState>) instance;
                
                // Entries are gathered as pairs and turned into a map at the end; distinct UUIDs
                // always give distinct canonical strings, so no backup entry is lost when the
                // pairs are merged.
                List<Pair<String, BackupState>> list = new ArrayList<>(state.size());
                
                for (Map.Entry<UUID, app.state.BackupState> it : state.entrySet()) {
                    UUID k;
                    app.state.BackupState v;
                    
                    k = it.getKey();
                    v = it.getValue();
                    
                    String backupId = k.toString();
                    BackupState backupState;
                    {
                        // Sub-millisecond precision is dropped here: an Instant 1.0015 seconds
                        // after the epoch becomes 1001, and an Instant outside the long
                        // millisecond range makes toEpochMilli throw ArithmeticException, which
                        // serialize does not catch.
                        long started = v.started.toEpochMilli();
                        String id = v.id.toString();
                        BackupEntityProgress listing = v.entities;
                        
                        List<String> discovered_paths;
                        {
                            // Relative paths are resolved against the process working directory,
                            // so a relative path a/b read with working directory /data is written
                            // as /data/a/b, and the result depends on where the process runs.
                            Iterable<Path> paths = listing.enqueued;
                            // collectionSizeOrDefault uses the real size when the Iterable is a
                            // Collection and falls back to 10 otherwise; it only presizes the list
                            // and never limits it.
                            List<String> converted = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(paths, 10));
                            
                            for (Path path : paths) {
                                converted.add(path.toAbsolutePath().toString());
                            }
                            
                            // The converted strings are copied into a new list in the same order
                            // the Iterable produced them.
                            discovered_paths = CollectionsKt.toList(converted);
                        }
                        List<String> skipped_paths;
                        {
                            Iterable<Path> paths = listing.skipped;
                            List<String> converted = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(paths, 10));
                            
                            for (Path path : paths) {
                                converted.add(path.toAbsolutePath().toString());
                            }
                            
                            skipped_paths = CollectionsKt.toList(converted);
                        }
                        List<String> collected_paths;
                        {
                            Iterable<Path> paths = listing.collected;
                            List<String> converted = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(paths, 10));
                            
                            for (Path path : paths) {
                                converted.add(path.toAbsolutePath().toString());
                            }
                            
                            collected_paths = CollectionsKt.toList(converted);
                        }
                        Map<String, SourceEntity> source_entities;
                        {
                            // Two distinct Path keys can resolve to the same absolute string, for
                            // example a relative path and its absolute form; MapsKt.toMap then
                            // keeps the value of the later pair and drops the earlier one.
                            List<Pair<String, SourceEntity>> converted = new ArrayList<>(listing.sources.size());
                            
                            for (Map.Entry<Path, app.sync3.SourceEntity> element : listing.sources.entrySet()) {
                                String key;
                                SourceEntity value;
                                
                                key = element.getKey().toAbsolutePath().toString();
                                {
                                    app.sync3.SourceEntity entity = element.getValue();
                                    
                                    String source_path = entity.sourcePath.toAbsolutePath().toString();
                                    EntityAttributes existing = entity.existingMetadata;
                                    // Existing metadata is optional and becomes a null field when
                                    // absent, while current metadata is always converted, so a
                                    // null current value reaches the converter as it is.
                                    EntityMetadata existing_metadata = existing != null ? EntityMetadataConverter.toMetadata(existing) : null;
                                    EntityMetadata current_metadata = EntityMetadataConverter.toMetadata(entity.currentMetadata);
                                    
                                    // The trailing ByteString.EMPTY is the unknown-fields slot of
                                    // the generated Wire message, left empty because these
                                    // messages are built from scratch.
                                    value = new SourceEntity(
                                            source_path,
                                            existing_metadata,
                                            current_metadata,
                                            ByteString.EMPTY
                                    );
                                }
                                
                                converted.add(new Pair<>(key, value));
                            }
                            
                            source_entities = MapsKt.toMap(converted);
                        }
                        Map<String, PendingSourceEntity> pending_entities;
                        {
                            List<Pair<String, PendingSourceEntity>> converted = new ArrayList<>(listing.pending.size());
                            
                            for (Map.Entry<Path, PendingSourceParts> element : listing.pending.entrySet()) {
                                String key;
                                PendingSourceEntity value;
                                
                                key = element.getKey().toAbsolutePath().toString();
                                {
                                    PendingSourceParts entity = element.getValue();
                                    
                                    // Only the expected and processed part counts are carried
                                    // over; the entry's path lives solely in the map key.
                                    value = new PendingSourceEntity(
                                            entity.expectedParts,
                                            entity.processedParts,
                                            ByteString.EMPTY
                                    );
                                }
                                
                                converted.add(new Pair<>(key, value));
                            }
                            
                            pending_entities = MapsKt.toMap(converted);
                        }
                        Map<String, ProcessedSourceEntity> processed_entities;
                        {
                            List<Pair<String, ProcessedSourceEntity>> converted = new ArrayList<>(listing.processed.size());
                            
                            for (Map.Entry<Path, ProcessedSource> element : listing.processed.entrySet()) {
                                String key;
                                ProcessedSourceEntity value;
                                
                                key = element.getKey().toAbsolutePath().toString();
                                {
                                    ProcessedSource entity = element.getValue();
                                    
                                    // Either side of the pair can be null, and each side is
                                    // converted on its own, so a processed entry may carry only
                                    // left metadata, only right metadata, both or neither.
                                    Either sides = entity.sides;
                                    EntityAttributes left = (EntityAttributes) sides.getLeft();
                                    EntityMetadata left_meta = left != null ? EntityMetadataConverter.toMetadata(left) : null;
                                    EntityAttributes right = (EntityAttributes) sides.getRight();
                                    EntityMetadata right_meta = right != null ? EntityMetadataConverter.toMetadata(right) : null;
                                    
                                    value = new ProcessedSourceEntity(
                                            entity.expectedParts,
                                            entity.processedParts,
                                            left_meta,
                                            right_meta,
                                            ByteString.EMPTY
                                    );
                                }
                                
                                converted.add(new Pair<>(key, value));
                            }
                            
                            processed_entities = MapsKt.toMap(converted);
                        }
                        Map<String, String> failed_entities;
                        {
                            List<Pair<String, String>> converted = new ArrayList<>(listing.failed.size());
                            
                            // Failure messages are copied unchanged; only the path keys are
                            // normalised to absolute strings.
                            for (Map.Entry<Path, String> failure : listing.failed.entrySet()) {
                                String key = failure.getKey().toAbsolutePath().toString();
                                String value = failure.getValue();
                                
                                converted.add(new Pair<>(key, value));
                            }
                            
                            failed_entities = MapsKt.toMap(converted);
                        }
                        
                        // Unlike the discovered, skipped and collected lists, unmatched is handed
                        // over without any path conversion.
                        BackupEntities entities = new BackupEntities(
                                discovered_paths,
                                listing.unmatched,
                                skipped_paths,
                                collected_paths,
                                source_entities,
                                pending_entities,
                                processed_entities,
                                failed_entities,
                                ByteString.EMPTY
                        );
                        
                        // Each optional timestamp becomes a boxed Long or null, so a missing
                        // Instant stays missing in the message instead of turning into 0.
                        Instant collected = v.metadataCollected;
                        Long collected_millis = collected != null ? Long.valueOf(collected.toEpochMilli()) : null;
                        Instant pushed = v.metadataPushed;
                        Long pushed_millis = pushed != null ? Long.valueOf(pushed.toEpochMilli()) : null;
                        Instant completed = v.completed;
                        Long completed_millis = completed != null ? Long.valueOf(completed.toEpochMilli()) : null;
                        
                        // The failures value is passed through as it stands, with no conversion.
                        backupState = new BackupState(
                                id,
                                started,
                                entities,
                                collected_millis,
                                pushed_millis,
                                v.failures,
                                completed_millis,
                                ByteString.EMPTY
                        );
                    }
                    
                    list.add(new Pair<>(backupId, backupState));
                }
                
                // The collection map is built from all pairs at once and then encoded in a single
                // call, so either the whole state is written or an exception escapes before any
                // bytes are returned.
                return wire_encode(
                        new BackupStateCollection(
                                MapsKt.toMap(list),
                                ByteString.EMPTY
                        )
                );
            }
            
            // Session format: every nonzero variant lands here and casts the input to a map of
            // RecoveryProgress.
            default: {
                // As in the backup branch, a non-Map input fails at this cast, while a wrong value
                // type fails only when the first entry is read.
                Map<UUID, RecoveryProgress> state = (Map<UUID, RecoveryProgress>) instance;
                
                List<Pair<String, RecoveryState>> list = new ArrayList<>(state.size());
                
                for (Map.Entry<UUID, RecoveryProgress> it : state.entrySet()) {
                    UUID k;
                    RecoveryProgress v;
                    
                    k = it.getKey();
                    v = it.getValue();
                    
                    String sessionId = k.toString();
                    RecoveryState recoveryState;
                    {
                        // The same millisecond truncation and overflow rule as in the backup
                        // branch applies to the session start time.
                        long started = v.started.toEpochMilli();
                        RecoveryEntityProgress directory = v.entities;
                        
                        List<String> discovered;
                        {
                            // Discovered paths go through the same absolute-path conversion, so
                            // they also depend on the working directory when relative.
                            Iterable<Path> paths = directory.discovered;
                            List<String> converted = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(paths, 10));
                            
                            for (Path path : paths) {
                                converted.add(path.toAbsolutePath().toString());
                            }
                            
                            discovered = CollectionsKt.toList(converted);
                        }
                        Map<String, TargetEntity> targets;
                        {
                            // As with source entities, two paths that resolve to one absolute
                            // string collapse into a single target entry, and the later one wins.
                            List<Pair<String, TargetEntity>> converted = new ArrayList<>(directory.targets.size());
                            
                            for (Map.Entry<Path, app.sync3.TargetEntity> element : directory.targets.entrySet()) {
                                String key;
                                TargetEntity value;
                                
                                key = element.getKey().toAbsolutePath().toString();
                                {
                                    app.sync3.TargetEntity entity = element.getValue();
                                    
                                    String source_path = entity.sourcePath.toAbsolutePath().toString();
                                    Destination destination;
                                    {
                                        // The destination is encoded as a message with two
                                        // mutually exclusive fields, and exactly one of them is
                                        // filled for each accepted destination type.
                                        RecoveryDestination destination2 = entity.destination;
                                        
                                        // the last argument is the mask of defaulted constructor parameters
                                        if (destination2 instanceof Directory) {
                                            Directory it3 = (Directory) destination2;
                                            
                                            DestinationDirectory x2 = new DestinationDirectory(
                                                    it3.path.toAbsolutePath().toString(),
                                                    it3.keepDefaultStructure,
                                                    ByteString.EMPTY
                                            );
                                            
                                            // A directory destination fills only the second field,
                                            // holding the absolute path and the
                                            // keepDefaultStructure flag, and leaves the first
                                            // field null.
                                            destination = new Destination(
                                                    null,
                                                    x2,
                                                    5
                                            );
                                        } else if (destination2 instanceof SkipDestination) {
                                            // A skip destination fills only the first field with
                                            // an empty location message and leaves the directory
                                            // field null.
                                            destination = new Destination(
                                                    new DestinationLocation(
                                                            ByteString.EMPTY
                                                    ),
                                                    null,
                                                    6
                                            );
                                        } else {
                                            // Any other destination type ends serialization with
                                            // this unchecked exception; serialize has no catch, so
                                            // the caller receives it and no bytes are produced.
                                            throw new NoWhenBranchMatchedException();
                                        }
                                    }
                                    
                                    // Here existing metadata is always converted and current
                                    // metadata is the optional one, the reverse of source entities
                                    // in the backup branch.
                                    EntityMetadata existing_metadata = EntityMetadataConverter.toMetadata(entity.existingMetadata);
                                    EntityAttributes current = entity.currentMetadata;
                                    EntityMetadata current_metadata = current != null ? EntityMetadataConverter.toMetadata(current) : null;
                                    
                                    value = new TargetEntity(
                                            source_path,
                                            destination,
                                            existing_metadata,
                                            current_metadata,
                                            ByteString.EMPTY
                                    );
                                }
                                
                                converted.add(new Pair<>(key, value));
                            }
                            
                            targets = MapsKt.toMap(converted);
                        }
                        Map<String, PendingTargetEntity> pending_targets;
                        {
                            // Pending and processed targets are converted the same way: only the
                            // two part counts are kept, with the path held in the map key.
                            List<Pair<String, PendingTargetEntity>> converted = new ArrayList<>(directory.pendingTargets.size());
                            
                            for (Map.Entry<Path, PendingTargetParts> element : directory.pendingTargets.entrySet()) {
                                String key;
                                PendingTargetEntity value;
                                
                                key = element.getKey().toAbsolutePath().toString();
                                {
                                    PendingTargetParts entity = element.getValue();
                                    
                                    value = new PendingTargetEntity(
                                            entity.expectedParts,
                                            entity.processedParts,
                                            ByteString.EMPTY
                                    );
                                }
                                
                                converted.add(new Pair<>(key, value));
                            }
                            
                            pending_targets = MapsKt.toMap(converted);
                        }
                        Map<String, ProcessedTargetEntity> processed_targets;
                        {
                            List<Pair<String, ProcessedTargetEntity>> converted = new ArrayList<>(directory.processedTargets.size());
                            
                            for (Map.Entry<Path, ProcessedTargetParts> element : directory.processedTargets.entrySet()) {
                                String key;
                                ProcessedTargetEntity value;
                                
                                key = element.getKey().toAbsolutePath().toString();
                                {
                                    ProcessedTargetParts entity = element.getValue();
                                    
                                    value = new ProcessedTargetEntity(
                                            entity.expectedParts,
                                            entity.processedParts,
                                            ByteString.EMPTY
                                    );
                                }
                                
                                converted.add(new Pair<>(key, value));
                            }
                            
                            processed_targets = MapsKt.toMap(converted);
                        }
                        List<String> unmatched;
                        {
                            // In this format unmatched holds paths and is converted to absolute
                            // strings, unlike the backup branch where it is copied as it is.
                            Iterable<Path> paths = directory.unmatched;
                            List<String> converted = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(paths, 10));
                            
                            for (Path path : paths) {
                                converted.add(path.toAbsolutePath().toString());
                            }
                            
                            unmatched = CollectionsKt.toList(converted);
                        }
                        Map<String, String> failures;
                        {
                            // Failure messages are kept verbatim under their absolute path keys,
                            // and colliding keys resolve in the same later-wins way.
                            List<Pair<String, String>> converted = new ArrayList<>(directory.failures.size());
                            
                            for (Map.Entry<Path, String> element : directory.failures.entrySet()) {
                                String key;
                                String value;
                                
                                key = element.getKey().toAbsolutePath().toString();
                                value = element.getValue();
                                
                                converted.add(new Pair<>(key, value));
                            }
                            
                            failures = MapsKt.toMap(converted);
                        }
                        
                        RecoveryEntities entities = new RecoveryEntities(
                                discovered,
                                targets,
                                pending_targets,
                                processed_targets,
                                unmatched,
                                failures,
                                ByteString.EMPTY
                        );
                        
                        Instant finished = v.completed;
                        // A session without a completion time is written with a null field rather
                        // than 0.
                        Long finished_millis = finished != null ? Long.valueOf(finished.toEpochMilli()) : null;
                        
                        // The failures are stored as they are. Only completed goes through the
                        // Instant-to-millis conversion.
                        recoveryState = new RecoveryState(
                                started,
                                entities,
                                v.failures,
                                finished_millis,
                                ByteString.EMPTY
                        );
                    }
                    
                    list.add(new Pair<>(sessionId, recoveryState));
                }
                
                // The recovery collection is encoded the same way as the backup one; nothing in
                // the bytes records which variant wrote them.
                return wire_encode(
                        new RecoveryStateCollection(
                                MapsKt.toMap(list),
                                ByteString.EMPTY
                        )
                );
            }
        }
    }
    
    /**
     * The single point where a built message becomes bytes, through the encode method the Wire
     * runtime supplies for every generated message.
     */
    private static byte[] wire_encode(Message message) {
        return message.encode();
    }
    
    @Override
    public Result deserialize(byte[] data) {
        // Ordinary errors never escape from here: malformed bytes, a key that is not a UUID or an
        // exception from a factory all end up as a Failure, and no partial map is returned.
        switch (variant) {
            case 0: {
                Result result;
                try {
                    // The adapter decodes the whole byte array at once; bytes that are not a valid
                    // encoding make decode throw IOException, which becomes a Failure below.
                    ProtoAdapter adapter = BackupStateCollection.ADAPTER;
                    Map<String, BackupState> collection =
                            ((BackupStateCollection) adapter.decode(data)).collection;
                    
                    List<Pair<UUID, Object>> list = new ArrayList<>(collection.size());
                    
                    for (Map.Entry<String, BackupState> it : collection.entrySet()) {
                        // A key that is not a valid UUID string, such as "abc", makes
                        // UUID.fromString throw IllegalArgumentException, so one bad key fails the
                        // whole decode.
                        UUID id = UUID.fromString(it.getKey());
                        // Each stored message is turned back into a domain object by the factory,
                        // and the result is kept under the UUID parsed from its key.
                        Object state = FileStateFactory.create(id, it.getValue()).build();
                        
                        list.add(new Pair<>(id, state));
                    }
                    
                    // An empty input array decodes to a collection with no entries, which gives
                    // Success with an empty map rather than a Failure.
                    result = new Success(MapsKt.toMap(list));
                } catch (Throwable error) {
                    // fatal errors are not turned into a failed result
                    if (error instanceof VirtualMachineError || error instanceof ThreadDeath
                            || error instanceof InterruptedException || error instanceof LinkageError) {
                        // The generic helper lets checked errors such as InterruptedException be
                        // rethrown without a throws clause; writing throw in front satisfies the
                        // compiler, since the helper never returns normally.
                        throw StateCodec.<RuntimeException>rethrow(error);
                    }
                    // Every other Throwable, checked or not, is captured here, so callers have to
                    // inspect the Result instead of catching.
                    result = new Failure(error);
                }
                return result;
            }
            
            default: {
                Result result;
                try {
                    // The recovery collection is decoded through its own adapter, so bytes written
                    // by variant 0 are read against the wrong message type here.
                    ProtoAdapter adapter = RecoveryStateCollection.ADAPTER;
                    Map<String, RecoveryState> collection =
                            ((RecoveryStateCollection) adapter.decode(data)).collection;
                    
                    List<Pair<UUID, Object>> list = new ArrayList<>(collection.size());
                    
                    for (Map.Entry<String, RecoveryState> it : collection.entrySet()) {
                        // An invalid session key fails the same way as in the backup branch and
                        // discards every entry already rebuilt.
                        UUID id = UUID.fromString(it.getKey());
                        // Session entries are rebuilt through RecoveryStateFactory with the same key
                        // handling as the backup branch.
                        Object state = RecoveryStateFactory.create(id, it.getValue()).build();
                        
                        list.add(new Pair<>(id, state));
                    }
                    
                    // The map is only built once every entry has been rebuilt, so Success always
                    // holds the full set of sessions.
                    result = new Success(MapsKt.toMap(list));
                } catch (Throwable error) {
                    // fatal errors are not turned into a failed result
                    if (error instanceof VirtualMachineError || error instanceof ThreadDeath
                            || error instanceof InterruptedException || error instanceof LinkageError) {
                        // Fatal errors take the same path as in the backup branch and reach the
                        // caller with their original type.
                        throw StateCodec.<RuntimeException>rethrow(error);
                    }
                    result = new Failure(error);
                }
                return result;
            }
        }
    }
    
    /** Rethrows error as it is, checked or not. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable error) throws T {
        // The cast to T is erased at runtime, so it performs no check, and the original throwable
        // propagates with its own type and stack trace.
        throw (T) error;
    }

    /**
     * Variant 0, reading and writing the backup state collection.
     */
    public static final StateCodec legacy = new StateCodec(0);
    /**
     * Variant 1, reading and writing the recovery state collection; any nonzero variant would
     * behave the same.
     */
    public static final StateCodec current = new StateCodec(1);
}
