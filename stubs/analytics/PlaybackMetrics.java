// Stand-in for a playback analytics listener's state under a renamed name: the last repeat mode
// reported, and whether the mode has switched to repeat-one.
package analytics;

public final class PlaybackMetrics {
    public boolean changed;
    public int mode;
}
