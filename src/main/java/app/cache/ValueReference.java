package app.cache;

import app.di.CreateAction;
import app.handler.ReleaseHandler;
import app.mapping.Mapper;
import app.source.ValueSource;
import kotlin.jvm.functions.Function1;

/**
 * Contract for a handle over a value that may be absent: use runs a block on it, require demands
 * it, map derives another reference, and create attaches a source.
 */
public interface ValueReference {
    public abstract Object use(Function1 block);
    public abstract Object require();
    public abstract ValueReference map(Mapper transformer);
    public abstract CachedValueReference create(ValueSource create, CreateAction onCreate, ReleaseHandler onRelease);
}
