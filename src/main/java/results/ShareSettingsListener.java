package results;

/**
 * Outcome of loading an image into a target: a success (ItemCallback) or an error (TaskCallback);
 * a transition reads it to decide how the new drawable appears.
 */
public interface ShareSettingsListener {
}
