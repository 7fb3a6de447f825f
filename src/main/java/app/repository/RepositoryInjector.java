package app.repository;

/**
 * Injector of the repository component.
 */
public interface RepositoryInjector {
}
