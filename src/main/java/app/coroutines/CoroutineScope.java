/*
 * Defines the single getter a scope must supply for its coroutine context.
 */
package app.coroutines;

import context.CoroutineContext;

/**
 * Implementers expose a coroutine context through getCoroutineContext().
 */
public interface CoroutineScope {
    CoroutineContext getCoroutineContext();
}
