package app.widgets;

/**
 * Injector of the app component for this kind of widgets (the widgets get their objects from the app component).
 */
public interface LabelWidgetInjector {
}
