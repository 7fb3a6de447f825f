/*
 * Saves the operation states as one file named state inside directory and reads them back through
 * the serializer. persist writes a temporary file and then moves it over the target, and restore
 * reads only the target.
 */
package app.store;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.Map;

/**
 * Keeps the operation states in one file of directory, written by serializer: a new file replaces
 * the old one only once it is complete.
 */
public final class StateStore {
    public final Path directory;
    public final StateSerializer serializer;

    public StateStore(Path directory, StateSerializer serializer) {
        this.directory = directory;
        this.serializer = serializer;
    }

    public final Path file() {
        return directory.resolve("state");
    }

    public final void persist(Map states) throws IOException {
        // Creates the directory on first use so the temporary file can be made in it.
        Files.createDirectories(directory);
        Path temporary = Files.createTempFile(directory, "state", ".tmp");
        Files.write(temporary, serializer.serialize(states));
        // The temporary file is in the same directory, so the move is a rename; where the move
        // cannot be atomic, Files.move throws instead of copying.
        Files.move(temporary, file(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }

    /**
     * The stored states; none when nothing was stored yet. A file that cannot be read or decoded
     * throws.
     */
    public final Map restore() throws IOException {
        Path file = file();
        if (!Files.exists(file)) {
            return Collections.emptyMap();
        }
        return (Map) serializer.deserialize(Files.readAllBytes(file)).getOrThrow();
    }
}
