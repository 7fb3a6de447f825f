package app.handler;

import kotlin.jvm.functions.Function1;

/**
 * Releases the value a reference built, once its source item changed or went away; it gets null
 * when nothing was built.
 */
public interface ReleaseHandler extends Function1 {
}
