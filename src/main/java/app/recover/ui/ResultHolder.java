package app.recover.ui;

import H2.b_2;

/**
 * Pairs a b_2 callback with an int tag. Both are fixed at construction.
 */
public final class ResultHolder {
    public final int tag;
    public final b_2 callback;

    public ResultHolder(b_2 callback, int i) {
        this.tag = i;
        this.callback = callback;
    }
}
