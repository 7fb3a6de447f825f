/*
 * create captures an operation id and a stored protobuf state, and build turns that state into
 * app.state.BackupState. Each string-keyed map in the stored entities becomes a path-keyed
 * LinkedHashMap in the same order, entity metadata goes through
 * EntityMetadataConverter.fromMetadata, and the optional timestamps go through instant. The
 * operation id comes from the caller, while the backup's own id comes from the state.
 */
package app.logging;

import app.cache.Left;
import app.cache.Right;
import app.entity.proto.BackupEntities;
import app.entity.proto.BackupState;
import app.entity.proto.EntityMetadata;
import app.entity.proto.PendingSourceEntity;
import app.entity.proto.ProcessedSourceEntity;
import app.entity.proto.SourceEntity;
import app.filter.EntityMetadataConverter;
import app.state.BackupEntityProgress;
import app.state.PendingSourceParts;
import app.state.ProcessedSource;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Rebuilds the state of a backup operation from its stored form.
 */
public final class FileStateFactory {
    public final UUID operation;
    public final BackupState state;

    private FileStateFactory(UUID operation, BackupState state) {
        this.operation = operation;
        this.state = state;
    }

    public static FileStateFactory create(UUID operation, BackupState state) {
        return new FileStateFactory(operation, state);
    }

    public final app.state.BackupState build() {
        BackupEntities entities = state.entities;
        // A state with no entities cannot be rebuilt, so build stops with
        // IllegalArgumentException.
        if (entities == null) {
            throw new IllegalArgumentException("Expected entities in backup state but none were found");
        }
        Map<Path, app.sync3.SourceEntity> sources = new LinkedHashMap<>();
        for (Object item : entities.sources.entrySet()) {
            SourceEntity source = (SourceEntity) ((Map.Entry) item).getValue();
            // Existing metadata is optional and stays null when absent, while current metadata is
            // always converted.
            sources.put(Paths.get((String) ((Map.Entry) item).getKey()), new app.sync3.SourceEntity(Paths.get(source.path),
                    source.existingMetadata != null ? EntityMetadataConverter.fromMetadata(source.existingMetadata) : null,
                    EntityMetadataConverter.fromMetadata(source.currentMetadata)));
        }
        Map<Path, PendingSourceParts> pending = new LinkedHashMap<>();
        for (Object item : entities.pending.entrySet()) {
            PendingSourceEntity counter = (PendingSourceEntity) ((Map.Entry) item).getValue();
            // Expected and processed part counts are copied unchanged.
            pending.put(Paths.get((String) ((Map.Entry) item).getKey()), new PendingSourceParts(counter.expectedParts, counter.processedParts));
        }
        Map<Path, ProcessedSource> processed = new LinkedHashMap<>();
        for (Object item : entities.processed.entrySet()) {
            ProcessedSourceEntity entity = (ProcessedSourceEntity) ((Map.Entry) item).getValue();
            EntityMetadata left = entity.left;
            // A processed source is a Left built from left when left is set, and otherwise a Right
            // built from right.
            processed.put(Paths.get((String) ((Map.Entry) item).getKey()), new ProcessedSource(entity.expectedParts, entity.processedParts,
                    left != null ? new Left(EntityMetadataConverter.fromMetadata(left)) : new Right(EntityMetadataConverter.fromMetadata(entity.right))));
        }
        Map<Path, String> failed = new LinkedHashMap<>();
        for (Object item : entities.failed.entrySet()) {
            failed.put(Paths.get((String) ((Map.Entry) item).getKey()), (String) ((Map.Entry) item).getValue());
        }
        // discovered, skipped and collected become ordered path sets, while unmatched stays a
        // copied list of strings.
        BackupEntityProgress listing = new BackupEntityProgress(paths(entities.discovered), new ArrayList<String>(entities.unmatched),
                paths(entities.skipped), paths(entities.collected), sources, pending, processed, failed);
        // UUID.fromString throws IllegalArgumentException for a malformed id; started is always
        // converted, while the other three times may be null.
        return new app.state.BackupState(operation, UUID.fromString(state.id), Instant.ofEpochMilli(state.started), listing,
                instant(state.metadataCollected), instant(state.metadataPushed), new ArrayList<String>(state.failures),
                instant(state.completed));
    }

    /**
     * Duplicates collapse and first order is kept: ["/a", "/b", "/a"] gives {/a, /b}.
     */
    static Set<Path> paths(List strings) {
        Set<Path> paths = new LinkedHashSet<>();
        for (Object path : strings) {
            paths.add(Paths.get((String) path));
        }
        return paths;
    }

    /**
     * Null stays null; 1500 gives 1.5 seconds after the epoch.
     */
    static Instant instant(Long millis) {
        return millis != null ? Instant.ofEpochMilli(millis) : null;
    }
}
