package app.widgets;

/**
 * Injector of the app component for the label widget: what it gets from the component is injected through it.
 */
public interface LabelWidgetInjector {
}
