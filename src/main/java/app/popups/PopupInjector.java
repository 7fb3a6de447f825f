package app.popups;

/**
 * Injector of the app component for this kind of popups (the popups get their objects from the app component).
 */
public interface PopupInjector {
}
