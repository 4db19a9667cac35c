package app.data;

/**
 * Loads the model behind a cache key; the resolve step keeps it across suspension.
 */
public interface ModelLoader {
}
