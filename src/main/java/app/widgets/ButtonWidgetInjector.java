package app.widgets;

/**
 * Injector of the app component for the button widget: what it gets from the component is injected through it.
 */
public interface ButtonWidgetInjector {
}
