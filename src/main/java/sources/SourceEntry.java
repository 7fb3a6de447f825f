package sources;

/** A source that a screen lists and removes after the user confirmed it. */
public interface SourceEntry {
}
