package app.components;

/**
 * Marks the component whose objects live as long as a service.
 */
public interface ServiceScopedComponent {
}
