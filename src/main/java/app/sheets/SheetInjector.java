package app.sheets;

/**
 * Injector of the app component for this kind of sheets (the sheets get their objects from the app component).
 */
public interface SheetInjector {
}
