package app.screens;

/**
 * Injector of the app component for this kind of screens (the screens get their objects from the app component).
 */
public interface DetailScreenInjector {
}
