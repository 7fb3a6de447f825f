package app.screens;

/**
 * Injector of the app component for the edit screen: what it gets from the component is injected through it.
 */
public interface EditScreenInjector {
}
