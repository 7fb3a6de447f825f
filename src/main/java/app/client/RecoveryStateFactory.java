/*
 * Converts a stored recovery state into a RecoveryProgress. build turns each string-keyed map of
 * the stored entities into a Path-keyed map of in-memory values, and turns epoch-millisecond times
 * into Instants. The static helpers destination and paths do the per-value conversions for targets
 * and path lists. The factory holds the operation id and the stored state. build only reads them,
 * so it can be called repeatedly, and each call makes new maps.
 */
package app.client;

import app.entity.proto.Destination;
import app.entity.proto.PendingTargetEntity;
import app.entity.proto.ProcessedTargetEntity;
import app.entity.proto.RecoveryEntities;
import app.entity.proto.RecoveryState;
import app.entity.proto.TargetEntity;
import app.filter.EntityMetadataConverter;
import app.network.internal.RecoveryDestination;
import app.state.PendingTargetParts;
import app.state.RecoveryEntityProgress;
import app.state.ProcessedTargetParts;
import app.state.RecoveryProgress;
import app.sync3.Directory;
import app.sync3.SkipDestination;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Rebuilds the state of a recovery operation from its stored form.
 */
public final class RecoveryStateFactory {
    public final UUID operation;
    public final RecoveryState state;

    private RecoveryStateFactory(UUID operation, RecoveryState state) {
        this.operation = operation;
        this.state = state;
    }

    public static RecoveryStateFactory create(UUID operation, RecoveryState state) {
        return new RecoveryStateFactory(operation, state);
    }

    /**
     * Fails with IllegalArgumentException when the state carries no entities; every other part is
     * converted as found.
     */
    public final RecoveryProgress build() {
        RecoveryEntities entities = state.entities;
        if (entities == null) {
            throw new IllegalArgumentException("Expected entities in recovery state but none were found");
        }
        // LinkedHashMap keeps the stored map's iteration order. If two keys become equal Paths,
        // the later entry replaces the earlier one.
        Map<Path, app.sync3.TargetEntity> targets = new LinkedHashMap<>();
        for (Object item : entities.collected.entrySet()) {
            TargetEntity target = (TargetEntity) ((Map.Entry) item).getValue();
            // Absent current metadata stays null, while existing metadata is always converted. The
            // target's destination must be set, or destination throws.
            targets.put(Paths.get((String) ((Map.Entry) item).getKey()), new app.sync3.TargetEntity(Paths.get(target.path),
                    destination(target.destination), EntityMetadataConverter.fromMetadata(target.existingMetadata),
                    target.currentMetadata != null ? EntityMetadataConverter.fromMetadata(target.currentMetadata) : null));
        }
        // Pending and processed counters both copy the expected and processed part counts
        // unchanged; for example, expected 4 and processed 1 stay 4 and 1 under the entity's path.
        Map<Path, PendingTargetParts> pending = new LinkedHashMap<>();
        for (Object item : entities.pending.entrySet()) {
            PendingTargetEntity counter = (PendingTargetEntity) ((Map.Entry) item).getValue();
            pending.put(Paths.get((String) ((Map.Entry) item).getKey()), new PendingTargetParts(counter.expectedParts, counter.processedParts));
        }
        Map<Path, ProcessedTargetParts> processed = new LinkedHashMap<>();
        for (Object item : entities.processed.entrySet()) {
            ProcessedTargetEntity counter = (ProcessedTargetEntity) ((Map.Entry) item).getValue();
            processed.put(Paths.get((String) ((Map.Entry) item).getKey()), new ProcessedTargetParts(counter.expectedParts, counter.processedParts));
        }
        Map<Path, String> failures = new LinkedHashMap<>();
        for (Object item : entities.failed.entrySet()) {
            failures.put(Paths.get((String) ((Map.Entry) item).getKey()), (String) ((Map.Entry) item).getValue());
        }
        RecoveryEntityProgress directory = new RecoveryEntityProgress(paths(entities.examined), targets, pending, processed,
                paths(entities.metadataApplied), failures);
        // A missing completed time stays null. failures is copied into a new list, so the progress
        // does not share the stored list.
        return new RecoveryProgress(Instant.ofEpochMilli(state.started), directory, new ArrayList<String>(state.failures),
                state.completed != null ? Instant.ofEpochMilli(state.completed) : null);
    }

    /**
     * kind is checked first, so a destination with both kind and location set becomes a Directory.
     * One with only location becomes SkipDestination, and a null destination or one with neither
     * throws.
     */
    static RecoveryDestination destination(Destination destination) {
        if (destination != null && destination.kind != null) {
            return new Directory(Paths.get(destination.kind.path), destination.kind.keepDefaultStructure);
        }
        if (destination != null && destination.location != null) {
            return SkipDestination.instance;
        }
        throw new IllegalArgumentException("Expected destination in target entity but none was found");
    }

    /**
     * Each element must be a String or the cast throws. An empty list gives an empty list, and
     * element order is kept.
     */
    static List<Path> paths(List strings) {
        List<Path> paths = new ArrayList<>();
        for (Object path : strings) {
            paths.add(Paths.get((String) path));
        }
        return paths;
    }
}
