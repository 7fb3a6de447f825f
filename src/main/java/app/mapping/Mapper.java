package app.mapping;

import kotlin.jvm.functions.Function1;

/**
 * Turns the value of a reference into the value of the reference mapped from it.
 */
public interface Mapper extends Function1 {
}
