/*
 * Maps a backed-up file's path to the ordered crate ids that hold its content, by scanning a
 * path-to-crate map for the file's own path and for its numbered part paths.
 */
package paths;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import dispatch.OperationsHost;

/** Finds, for a file of a backup, the crates its content was stored in (ActionDispatcher kind 0). */
public final class PartCratesLookup extends OperationsHost {
    public final Processor processor = new Processor();

    /** The crates of a file's parts: the crate stored under its path, or under "<path>__part=N", in part order. */
    public static final class Processor {
        public List<UUID> process(Path path, Map<Path, UUID> crates) {
            String name = path.toString();
            // A TreeMap sorts by part number, so the values come out in ascending part order
            // whatever order the crate map iterates in; a repeated number keeps the last crate
            // seen.
            TreeMap<Integer, UUID> parts = new TreeMap<>();
            for (Map.Entry<Path, UUID> crate : crates.entrySet()) {
                String cratePath = crate.getKey().toString();
                if (cratePath.equals(name)) {
                    parts.put(0, crate.getValue());
                } else if (cratePath.startsWith(name + "__part=")) {
                    // Example: name "a/b" and crate path "a/b__part=2" leave the substring "2", so
                    // it becomes part 2. A suffix that is not a number throws
                    // NumberFormatException.
                    parts.put(Integer.parseInt(cratePath.substring(name.length() + "__part=".length())), crate.getValue());
                }
            }
            // Empty when no crate path matches.
            return new ArrayList<>(parts.values());
        }
    }
}
