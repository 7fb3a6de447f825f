package app.tabs;

/**
 * Injector of the app component for the tab: what it gets from the component is injected through it.
 */
public interface TabInjector {
}
