package app.provider;

/** The provider a rules row is built with; the row keeps it for the actions it opens and reads nothing of it itself. */
public interface ServiceProvider {
}
