package app.components;

/**
 * Type of the singleton (application-wide) component.
 */
public interface SingletonComponentType {
}
