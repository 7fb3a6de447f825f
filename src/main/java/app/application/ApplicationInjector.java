package app.application;

/**
 * Injector of the application, implemented by the singleton component; the application takes its objects from the component's providers.
 */
public interface ApplicationInjector {
}
