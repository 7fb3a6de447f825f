package app.pages;

/**
 * Injector of the app component for this kind of pages (the pages get their objects from the app component).
 */
public interface PageInjector {
}
