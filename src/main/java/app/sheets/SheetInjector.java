package app.sheets;

/**
 * Injector of the app component for the sheet: what it gets from the component is injected through it.
 */
public interface SheetInjector {
}
