/*
 * Immutable holder for a single int frame index.
 */
package app.playback;

public final class FrameIndex {
    public final int index;

    public FrameIndex(int index) {
        this.index = index;
    }
}
