package state;

/**
 * Registration of a running coroutine job with its host: the host cancels it, and the job checks
 * {@link #canceled} before delivering its result.
 */
public final class BundleWrapper {
    public volatile boolean canceled;

    public void cancel() {
        canceled = true;
    }
}
