package app.views;

/**
 * Injector of the app component for this kind of views (the views get their objects from the app component).
 */
public interface ViewInjector {
}
