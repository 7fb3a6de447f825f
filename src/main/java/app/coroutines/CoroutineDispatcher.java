package app.coroutines;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.DebugStringsKt;
import kotlinx.coroutines.Unconfined;
import kotlinx.coroutines.internal.LimitedDispatcher;
import kotlinx.coroutines.internal.LimitedDispatcherKt;

import kotlin.coroutines.AbstractCoroutineContextKey;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.ContinuationInterceptor;

public abstract class CoroutineDispatcher extends kotlinx.coroutines.CoroutineDispatcher {
    public static final AbstractCoroutineContextKey Key = new AbstractCoroutineContextKey(ContinuationInterceptor.Key, element -> element instanceof CoroutineDispatcher ? element : null) {};

    public CoroutineDispatcher() {
        super();
    }

    public abstract void dispatch(CoroutineContext coroutineContext, Runnable runnable);

    @Override
    public final Element get(CoroutineContext.Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (key instanceof AbstractCoroutineContextKey) {
            AbstractCoroutineContextKey contextKey = (AbstractCoroutineContextKey) key;
            CoroutineContext.Key ownKey = getKey();
            // A key matches when it is this element's own key, or when its topmostKey holds that
            // key. The element is then whatever contextKey.tryCast returns for this.
            if (contextKey.isSubKey$kotlin_stdlib(ownKey)) {
                Element element = (Element) contextKey.tryCast$kotlin_stdlib(this);
                // If contextKey.tryCast returns null, the key does not match and lookup falls through to
                // null.
                if (element != null) {
                    return element;
                }
            }
        } else if (ContinuationInterceptor.Key == key) {
            return this;
        }
        return null;
    }

    public boolean isDispatchNeeded(CoroutineContext coroutineContext) {
        // Every dispatcher except Unconfined reports that dispatch is needed.
        return true ^ (((Object) this) instanceof Unconfined);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (key instanceof AbstractCoroutineContextKey) {
            AbstractCoroutineContextKey contextKey = (AbstractCoroutineContextKey) key;
            CoroutineContext.Key ownKey = getKey();
            // This follows the same match rule as get. A match removes this element and leaves the
            // empty context; any other key leaves the context unchanged.
            if (contextKey.isSubKey$kotlin_stdlib(ownKey)) {
                Element element = (Element) contextKey.tryCast$kotlin_stdlib(this);
                if (element != null) {
                    return EmptyCoroutineContext.INSTANCE;
                }
            }
        } else if (ContinuationInterceptor.Key == key) {
            return EmptyCoroutineContext.INSTANCE;
        }
        return this;
    }

    public kotlinx.coroutines.CoroutineDispatcher limitedParallelism(int parallelism) {
        // checkParallelism runs on the requested count before the LimitedDispatcher wrapper is built.
        LimitedDispatcherKt.checkParallelism(parallelism);
        return new LimitedDispatcher(this, parallelism, null);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '@' + DebugStringsKt.getHexAddress(this);
    }
}
