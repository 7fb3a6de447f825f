package app.tracking;

import java.nio.file.Path;
import java.util.UUID;

/**
 * Receives what a backup finds while it collects entities.
 */
public interface BackupTracker {
    /**
     * The rules of the operation matched the entity.
     */
    void onMatched(UUID operation, Path entity);
}
