package app.widgets;

/**
 * Injector of the app component for the list widget: what it gets from the component is injected through it.
 */
public interface ListWidgetInjector {
}
