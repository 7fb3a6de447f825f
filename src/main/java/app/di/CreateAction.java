package app.di;

import kotlin.jvm.functions.Function1;

/**
 * Builds the value of a reference from the item its source yields.
 */
public interface CreateAction extends Function1 {
}
