package app.di;

/**
 * Entry point of the singleton component: what code outside the graph reads from it.
 */
public interface SingletonEntryPoint {
}
