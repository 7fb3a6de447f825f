package app.coroutines;

import kotlin.coroutines.CoroutineContext.Key;

/**
 * There is no equals override, so keys compare by instance. b and c are two distinct keys.
 */
public final class s_2 implements Key {
    public static final s_2 b = new s_2();
    public static final s_2 c = new s_2();
}
