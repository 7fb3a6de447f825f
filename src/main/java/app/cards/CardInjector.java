package app.cards;

/**
 * Injector of the app component for this kind of cards (the cards get their objects from the app component).
 */
public interface CardInjector {
}
