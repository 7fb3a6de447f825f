/*
 * Singleton Key with no members, compared by identity because it overrides nothing.
 */
package context;

import kotlin.coroutines.CoroutineContext.Key;

public final class EmptyKey implements Key {
    public static final EmptyKey INSTANCE = new EmptyKey();
}
