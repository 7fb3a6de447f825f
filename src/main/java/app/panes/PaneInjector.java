package app.panes;

/**
 * Injector of the app component for this kind of panes (the panes get their objects from the app component).
 */
public interface PaneInjector {
}
