package app.meta;

/**
 * Metadata fetched for a media category, kept by the fetch step across suspension.
 */
public interface MetadataHolder {
}
