package app.network.internal;

/**
 * Where a recovered entity is written: the base of app.sync3.Directory and SkipDestination.
 */
public abstract class AttributeResolver {
}
