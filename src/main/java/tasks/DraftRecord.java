package tasks;

/**
 * One progress report of a running download: bytes received so far and the expected total.
 */
public final class DraftRecord {
    public final long current;
    public final long total;

    public DraftRecord(long current, long total) {
        this.current = current;
        this.total = total;
    }
}
