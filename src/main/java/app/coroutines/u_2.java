package app.coroutines;

import context.CoroutineContext;

/**
 * Implementers expose a coroutine context through s().
 */
public interface u_2 {
    CoroutineContext s();
}
