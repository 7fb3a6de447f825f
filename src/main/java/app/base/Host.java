package app.base;

/**
 * What hosts a logger factory: the part of the app its loggers belong to.
 */
public interface Host {
}
