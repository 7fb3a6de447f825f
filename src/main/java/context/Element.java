/*
 * A context entry that also reports the Key it is stored under.
 */
package context;

import kotlin.coroutines.CoroutineContext.Key;

public interface Element extends CoroutineContext {
    Key getKey();
}
