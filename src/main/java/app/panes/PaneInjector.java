package app.panes;

/**
 * Injector of the app component for the pane: what it gets from the component is injected through it.
 */
public interface PaneInjector {
}
