package app.views;

/**
 * Injector of the app component for the view: what it gets from the component is injected through it.
 */
public interface ViewInjector {
}
