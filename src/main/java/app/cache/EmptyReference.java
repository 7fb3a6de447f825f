/*
 * ValueReference with no source: use yields null without running the block, require throws, and
 * map stays empty. create is the way to get a CachedValueReference wired to a real source and
 * callbacks.
 */
package app.cache;

import app.di.CreateAction;
import app.handler.ReleaseHandler;
import app.mapping.Mapper;
import app.source.ValueSource;
import kotlin.jvm.functions.Function1;

public final class EmptyReference implements ValueReference {
    @Override
    public Object use(Function1 block) {
        return null;
    }

    @Override
    public Object require() {
        throw new IllegalArgumentException("Cannot require an empty reference");
    }

    @Override
    public ValueReference map(Mapper transformer) {
        return new EmptyReference();
    }

    @Override
    public CachedValueReference create(ValueSource create, CreateAction onCreate, ReleaseHandler onRelease) {
        return new CachedValueReference(create, onCreate, onRelease);
    }
}
