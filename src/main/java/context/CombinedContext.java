/*
 * Holds a context as a chain of pairs: left is the rest and element the newest. Lookups go newest
 * first, folds go oldest first, and plus rebuilds the chain one element at a time through
 * PlusFunction.
 */
package context;

import kotlin.coroutines.CoroutineContext.Key;
import kotlin.jvm.functions.Function2;

import dispatch.PlusFunction;

/**
 * A context of several elements: the context left of element.
 */
public final class CombinedContext implements CoroutineContext {
    private final CoroutineContext left;
    private final Element element;

    public CombinedContext(CoroutineContext left, Element element) {
        this.left = left;
        this.element = element;
    }

    @Override
    public CoroutineContext plus(CoroutineContext other) {
        return other == EmptyCoroutineContext.INSTANCE ? this : (CoroutineContext) other.fold(this, new PlusFunction(8));
    }

    @Override
    public Element get(Key key) {
        Element found = element.get(key);
        // The element is checked before left, so the latest element under a key wins.
        return found != null ? found : left.get(key);
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return operation.invoke(left.fold(initial, operation), element);
    }

    @Override
    public CoroutineContext minusKey(Key key) {
        if (element.get(key) != null) {
            return left;
        }
        CoroutineContext newLeft = left.minusKey(key);
        // Returning this when nothing was removed keeps identity, so callers can compare the
        // result by ==.
        if (newLeft == left) {
            return this;
        }
        // When only one element is left, that element stands for the whole context.
        return newLeft == EmptyCoroutineContext.INSTANCE ? element : new CombinedContext(newLeft, element);
    }
}
