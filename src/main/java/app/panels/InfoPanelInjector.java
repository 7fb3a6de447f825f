package app.panels;

/**
 * Injector of the app component for this kind of panels (the panels get their objects from the app component).
 */
public interface InfoPanelInjector {
}
