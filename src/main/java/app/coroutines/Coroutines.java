/*
 * Java-side wrapper over BuildersKt.launch that takes a bitmask saying which arguments use their
 * defaults.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Starting coroutines from Java, with kotlinx.coroutines' defaults.
 */
public final class Coroutines {
    private Coroutines() {
    }

    /**
     * Starts block in scope (as CoroutineScope.launch). A set bit 1 of defaults leaves the context at its
     * default (none added to the scope's); the start is always the default one (at once, dispatched).
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        // Example: defaults 1 or 3 has bit 1 set and drops context, while 0 or 2 uses context as
        // passed. No other bit is read.
        CoroutineContext used = (defaults & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context;
        return BuildersKt.launch(scope, used, CoroutineStart.DEFAULT, block);
    }
}
