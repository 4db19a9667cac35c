package tasks;

/**
 * Hears each progress step of a running download.
 */
public interface ProgressListener {
    void onProgress(DraftRecord progress);
}
