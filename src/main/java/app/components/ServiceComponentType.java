package app.components;

/**
 * Type of the service component, a child of the singleton component.
 */
public interface ServiceComponentType {
}
