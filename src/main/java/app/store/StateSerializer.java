/*
 * Converts the stored state map to bytes and back, reporting decode failures through Result.
 */
package app.store;

import app.cache.Result;

/**
 * Turns a map of operation states (by operation id) into bytes and back.
 */
public interface StateSerializer {
    byte[] serialize(Object states);

    Result deserialize(byte[] data);
}
