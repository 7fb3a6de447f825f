package app.sync3;

import app.network.internal.AttributeResolver;

/**
 * Represents a [AttributeResolver] that keeps the entity at its existing path.
 * */
public final class SkipDestination extends AttributeResolver {

    /**
     * Shared instance. TargetEntity keeps existingPath as the target for it.
     */
    public static final SkipDestination instance = new SkipDestination();

}
