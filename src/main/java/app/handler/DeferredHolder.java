package app.handler;

import kotlin.coroutines.AbstractCoroutineContextElement;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class DeferredHolder extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Starts out pointing at this instance.
    private volatile Object _preHandler = this;

    /**
     * The superclass is always built with s_2.b.
     */
    public DeferredHolder() {
        super(CoroutineExceptionHandler.Key);
    }
}
