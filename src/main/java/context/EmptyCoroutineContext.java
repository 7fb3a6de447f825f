/*
 * Singleton context with no elements that acts as an identity: combining returns the other side,
 * removal and lookup find nothing, and folding returns the start value.
 */
package context;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext.Key;

import java.io.Serializable;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Returns the argument itself, so EmptyCoroutineContext.INSTANCE.plus(c) is c.
        return context;
    }

    @Override
    public final CoroutineContext minusKey(Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this;
    }

    @Override
    public final Element get(Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // No element can match, so every lookup that passes the key check yields null.
        return null;
    }

    public final int hashCode() {
        return 0;
    }

    public final String toString() {
        return "EmptyCoroutineContext";
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        // With no elements, operation is never called and initial comes back untouched.
        return initial;
    }
}
