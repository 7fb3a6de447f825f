package app.recover.ui;

import kotlin.jvm.functions.Function1;

/**
 * Pairs a Function1 callback with an int tag. Both are fixed at construction.
 */
public final class ResultHolder {
    public final int tag;
    public final Function1 callback;

    public ResultHolder(Function1 callback, int tag) {
        this.tag = tag;
        this.callback = callback;
    }
}
