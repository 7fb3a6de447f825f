package client;

/**
 * What a backup collects: entities matched by rules (app.sync.RulesTask), given paths
 * (app.sync.PathsTask) or the entities of a saved state still to process (app.sync.StateTask).
 */
public abstract class CollectionTask {
}
