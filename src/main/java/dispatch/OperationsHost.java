/*
 * Abstract base with one shared companion instance in a public static field.
 */
package dispatch;

/** What a backup's entity processing runs on (paths.PartCratesLookup); ActionDispatcher kind 0 hands it paths. */
public abstract class OperationsHost {
    public static final OperationsHostCompanion Companion = new OperationsHostCompanion();
}
