package app.handler;

import Y3.s_2;

import context.f_2;

public final class DeferredHolder extends x2.a_2 implements f_2 {
    // Starts out pointing at this instance.
    private volatile Object _preHandler = this;

    /**
     * The superclass is always built with s_2.b.
     */
    public DeferredHolder() {
        super(s_2.b);
    }
}
