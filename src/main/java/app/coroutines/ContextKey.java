/*
 * Declares two context keys as shared static instances, so every lookup must use the same instance
 * that was stored.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext.Key;

/**
 * There is no equals override, so keys compare by instance. EXCEPTION_HANDLER and c are two distinct keys.
 */
public final class ContextKey implements Key {
    public static final ContextKey EXCEPTION_HANDLER = new ContextKey();
    public static final ContextKey c = new ContextKey();
}
