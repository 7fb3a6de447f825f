package app.cards;

/**
 * Injector of the app component for the card: what it gets from the component is injected through it.
 */
public interface CardInjector {
}
