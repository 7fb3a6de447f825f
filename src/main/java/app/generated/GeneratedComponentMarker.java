package app.generated;

/**
 * Marks a component implementation generated for the app's object graph.
 */
public interface GeneratedComponentMarker {
}
