package app.recover.ui;

import kotlin.jvm.functions.Function1;

/**
 * Pairs a b_2 callback with an int tag. Both are fixed at construction.
 */
public final class ResultHolder {
    public final int tag;
    public final Function1 callback;

    public ResultHolder(Function1 callback, int i) {
        this.tag = i;
        this.callback = callback;
    }
}
