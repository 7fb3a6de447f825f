package app.popups;

/**
 * Injector of the app component for the popup: what it gets from the component is injected through it.
 */
public interface PopupInjector {
}
