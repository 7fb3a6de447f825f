/*
 * Supplies the current item of a value reference, or null.
 */
package app.source;

/**
 * Where a value reference takes its current item from; null when there is none.
 */
public interface ValueSource {
    Object get();
}
