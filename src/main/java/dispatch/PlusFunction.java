/*
 * Folds one element into a context for CombinedContext.plus. It first drops any old element under
 * the same key, then places the new element before the interceptor.
 */
package dispatch;

import context.CombinedContext;
import context.CoroutineContext;
import context.Element;
import context.EmptyCoroutineContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.jvm.functions.Function2;

/**
 * Kind 8: one step of adding a context: the element replaces the one under its key, and the interceptor
 * stays last so it is found first.
 */
public final class PlusFunction implements Function2 {
    public final int kind;

    public PlusFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object acc, Object element) {
        Element added = (Element) element;
        CoroutineContext removed = ((CoroutineContext) acc).minusKey(added.getKey());
        // When nothing else is left, the added element is the whole context.
        if (removed == EmptyCoroutineContext.INSTANCE) {
            return added;
        }
        Element interceptor = removed.get(ContinuationInterceptor.Key);
        if (interceptor == null) {
            return new CombinedContext(removed, added);
        }
        CoroutineContext left = removed.minusKey(ContinuationInterceptor.Key);
        return left == EmptyCoroutineContext.INSTANCE ? new CombinedContext(added, interceptor)
                : new CombinedContext(new CombinedContext(left, added), interceptor);
    }
}
