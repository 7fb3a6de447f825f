package app.sync3;

import app.network.internal.RecoveryDestination;

/**
 * Represents a [RecoveryDestination] that keeps the entity at its existing path.
 * */
public final class SkipDestination extends RecoveryDestination {

    /**
     * Shared instance. TargetEntity keeps existingPath as the target for it.
     */
    public static final SkipDestination instance = new SkipDestination();

}
