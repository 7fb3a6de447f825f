package app.di;

/**
 * The singleton component's binding without dependencies (id 7): one instance for the
 * application, made by its own constructor.
 */
public final class EventModule {
}
