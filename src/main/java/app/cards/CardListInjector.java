package app.cards;

/**
 * Injector of the app component for the card list: what it gets from the component is injected through it.
 */
public interface CardListInjector {
}
