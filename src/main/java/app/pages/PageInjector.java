package app.pages;

/**
 * Injector of the app component for the page: what it gets from the component is injected through it.
 */
public interface PageInjector {
}
