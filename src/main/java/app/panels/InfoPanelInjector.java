package app.panels;

/**
 * Injector of the app component for the info panel: what it gets from the component is injected through it.
 */
public interface InfoPanelInjector {
}
