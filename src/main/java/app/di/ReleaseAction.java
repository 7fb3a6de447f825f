/*
 * Releases a parent reference's value whenever a mapped value is released. The released value
 * itself is not read.
 */
package app.di;

import app.cache.CachedValueReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Release action of a reference mapped from another (kind 5): when the mapped value goes, the value
 * of the reference it was mapped from is released too.
 */
public final class ReleaseAction implements Function1 {
    public final int kind;
    public final CachedValueReference parent;

    public ReleaseAction(int kind, CachedValueReference parent) {
        this.kind = kind;
        this.parent = parent;
    }

    @Override
    public Object invoke(Object value) {
        // getAndSet empties the parent cache and returns its content in one step, so a repeated
        // release passes null to onRelease.
        Object parentValue = this.parent.cached.getAndSet(null);
        this.parent.lastValue.set(null);
        this.parent.onRelease.invoke(parentValue);
        return Unit.INSTANCE;
    }
}
