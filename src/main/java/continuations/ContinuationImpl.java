/*
 * Base continuation with a public slot for its intercepted wrapper.
 */
package continuations;

import kotlin.coroutines.Continuation;

/**
 * A continuation that keeps the continuation its context's interceptor wrapped it in (NetUtils.intercepted).
 */
public abstract class ContinuationImpl implements Continuation {
    public Continuation interceptedContinuation;
}
