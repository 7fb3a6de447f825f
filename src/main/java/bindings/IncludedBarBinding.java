package bindings;

/**
 * The file half of a KeyedLock: the lock file kept beside the named file.
 */
public final class IncludedBarBinding {
    public final String lockFilename;

    public IncludedBarBinding(String filename) {
        this.lockFilename = filename + ".lck";
    }
}
