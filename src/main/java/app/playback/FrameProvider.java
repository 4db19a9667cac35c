/*
 * Source of Bitmaps by frame index, which PlaybackThread queries under sourceLock.
 */
package app.playback;

import android.graphics.Bitmap;

public interface FrameProvider {
    public Bitmap getFrame(int frameIndex);
}
