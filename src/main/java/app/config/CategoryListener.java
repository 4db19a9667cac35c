package app.config;

/**
 * Hears the outcome of a media category's fetch, resolve and apply steps; the suspended steps in
 * app.media keep it across suspension.
 */
public interface CategoryListener {
}
