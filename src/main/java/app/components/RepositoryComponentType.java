package app.components;

/**
 * Type of the repository component, a child of the singleton component.
 */
public interface RepositoryComponentType {
}
