package app.repository;

/**
 * Accessor of the repository component's objects.
 */
public interface RepositoryAccessor {
}
