package app.screens;

/**
 * Injector of the app component for the home screen: what it gets from the component is injected through it.
 */
public interface HomeScreenInjector {
}
