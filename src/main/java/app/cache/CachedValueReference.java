/*
 * Builds a value from whatever a ValueSource currently returns, caches it, rebuilds it when the
 * source changes and releases it when the source becomes null. use and require both read the
 * source first. On null they clear the cache and pass the old object to onRelease; otherwise they
 * run a ValueMerger through cached.updateAndGet. lastValue records the source value the cached
 * object was built from. map returns a new reference over the same source with its own create and
 * release actions.
 */
package app.cache;

import java.util.concurrent.atomic.AtomicReference;

import dispatch.ActionDispatcher;
import app.di.CreateAction;
import app.di.ReleaseAction;
import app.handler.ReleaseHandler;
import app.mapping.Mapper;
import app.source.ValueSource;
import kotlin.jvm.functions.Function1;

public final class CachedValueReference implements ValueReference {

    public final ValueSource source;
    public final Function1 onCreate;
    public final Function1 onRelease;

    public final AtomicReference cached = new AtomicReference(null);
    public final AtomicReference lastValue = new AtomicReference(null);


    public CachedValueReference(ValueSource source, Function1 onCreate, Function1 onRelease) {
        this.source = source;
        this.onCreate = onCreate;
        this.onRelease = onRelease;
    }

    @Override
    public Object use(Function1 block) {
        Object value = this.source.get();

        Object result;
        if (value == null) {
            Object oldRaw = this.cached.getAndSet(null);
            // onRelease receives whatever was cached, which is null if nothing had been built yet.
            this.onRelease.invoke(oldRaw);
            this.lastValue.set(null);
            result = null;
        } else {
            // The merger compares value with lastValue, which still holds the previous source
            // because it is only set after this call. With source A then B, the object built for A
            // is released and a new one is created for B.
            Object mergedRaw = this.cached.updateAndGet(new ValueMerger(this, value));
            this.lastValue.set(value);
            if (mergedRaw == null) throw new IllegalArgumentException("Expected an object but none was provided");
            result = mergedRaw;
        }

        // block runs only when a cached object exists; with a null source, use returns null
        // without calling it.
        Object finalResult = result != null ? block.invoke(result) : null;
        return finalResult;
    }


    @Override
    public Object require() {
        Object value = this.source.get();

        Object result;
        if (value == null) {
            result = null;
            Object oldRaw = this.cached.getAndSet(null);
            this.onRelease.invoke(oldRaw);
            this.lastValue.set(null);
        } else {
            Object mergedRaw = this.cached.updateAndGet(new ValueMerger(this, value));
            this.lastValue.set(value);
            if (mergedRaw == null)
                throw new IllegalArgumentException("Expected an object but none was provided");
            result = mergedRaw;
        }

        // Unlike use, a null source makes require throw, and by then the cache has already been
        // cleared and released.
        if (result == null) {
            throw new IllegalArgumentException("Expected result but none was provided");
        }
        return result;
    }


    @Override
    public ValueReference map(Mapper transformer) {
        // The derived reference shares this source but keeps its own cache, so the mapped object
        // is built and released apart from this one.
        Function1 onCreateFn = new ActionDispatcher(transformer, 6, this);
        Function1 onReleaseFn = new ReleaseAction(5, this);
        return new CachedValueReference(this.source, onCreateFn, onReleaseFn);
    }

    @Override
    public CachedValueReference create(ValueSource create, CreateAction onCreate, ReleaseHandler onRelease) {
        return this;
    }

}
