/*
 * Keyed context contract: combine with another context, drop or look up an element by Key, and
 * fold over the elements.
 */
package context;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext.Key;

public interface CoroutineContext {
    CoroutineContext plus(CoroutineContext other);
    CoroutineContext minusKey(Key key);
    Element get(Key key);
    Object fold(Object initial, Function2 operation);
}
