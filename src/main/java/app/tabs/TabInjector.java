package app.tabs;

/**
 * Injector of the app component for this kind of tabs (the tabs get their objects from the app component).
 */
public interface TabInjector {
}
