package context;

import functions.Function2;

/**
 * Elements are looked up, added, removed and folded by Key.
 */
public interface CoroutineContext {
    CoroutineContext plus(CoroutineContext other);
    CoroutineContext minusKey(Key key);
    Element get(Key key);
    Object fold(Object initial, Function2 operation);
}
