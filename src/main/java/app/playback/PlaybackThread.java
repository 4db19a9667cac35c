/*
 * Background loop that paces frame display for a FramePlayer. Each pass returns if stopped and
 * parks on pauseLock while paused. It then either sleeps 3 ms or, once frameDelay has passed or
 * needsUpdate forces a redraw, picks the frame index under frameLock, posts it, fetches the bitmap
 * under sourceLock and posts that as well. Both posts block this thread in postAndWait.
 */
package app.playback;

import app.dispatch2.DispatchRunnable;
import app.dispatch2.DispatchTask;
import app.media6.BitmapFrame;

import android.graphics.Bitmap;

import timeline.GifPanelController;

import runtime.BooleanHolder;
import refs.LifecycleHolder;

public final class PlaybackThread extends Thread {
    public boolean waiting;
    /**
     * Milliseconds of loop time since the last bitmap fetch, compared with frameDelay; time spent
     * parked while paused is not counted.
     */
    public long elapsed;
    public boolean currentlyRendering;
    /**
     * Starts true, so the first pass redraws the current frame without advancing the counter.
     */
    public boolean needsUpdate = true;
    public boolean paused = true;
    public final FramePlayer playerView;

    public final Object postLock = new Object();
    public final Object pauseLock = new Object();

    public final Object stop = new Object();
    public boolean stopped;

    public PlaybackThread(FramePlayer framePlayer) {
        super();
        this.playerView = framePlayer;
    }

    public final void pause() {
        synchronized (this.pauseLock) {
            this.paused = true;
        }
    }

    public final void postAndWait(Runnable runnable) throws InterruptedException {
        // Cleared before posting, so a true value left from the previous post cannot skip this
        // wait.
        this.currentlyRendering = false;
        this.playerView.handler.post(new DispatchTask(10, runnable, this));
        synchronized (this.postLock) {
            if (!this.currentlyRendering) {
                this.postLock.wait();
            }
        }
    }

    /**
     * Told by the player, on its handler, that playback has stopped: parks the loop as pause()
     * does, after the frame just shown.
     */
    public final void onPaused() {
        pause();
    }

    public final void resumePlayback() {
        synchronized (this.pauseLock) {
            this.paused = false;
            // Notifies only when the loop is parked; otherwise clearing the flag is enough for the
            // loop's next check.
            if (this.waiting){
                this.pauseLock.notify();
            }
        }
    }

    @Override
    public final void run() {
        try {
            while (true) {
                boolean dc = false;
                synchronized (this.stop) {
                    if (this.stopped) {
                        return;
                    }
                }
                synchronized (this.pauseLock) {
                    if (this.paused) {
                        this.waiting = true;
                        this.pauseLock.wait();
                    } else {
                        this.waiting = false;
                    }
                }
                Bitmap bitmap = null;
                long currentTimeMillis = System.currentTimeMillis();
                synchronized (this.playerView.frameLock) {
                    dc = this.needsUpdate;
                }
                // For example, with frameDelay 100 and elapsed 98 the loop sleeps 3 ms, elapsed
                // becomes about 101, and the next pass renders.
                if (!dc && this.elapsed < this.playerView.frameDelay) {

                    sleep(3L);

                } else {

                    LifecycleHolder lifecycleHolder = new LifecycleHolder(0);

                    BooleanHolder forcedFrame = new BooleanHolder(0);
                    forcedFrame.value = true;
                    FramePlayer dispatchListenerWrapper = this.playerView;
                    synchronized (dispatchListenerWrapper.frameLock) {
                        if (!this.needsUpdate) {

                            GifPanelController counter = dispatchListenerWrapper.frameCounter;
                            // Advance and wrap: with lastPosition() at 9, position 9 becomes 10,
                            // which is past 9, so it resets to 0.
                            if (++counter.position > counter.lastPosition()){
                                counter.position = 0;
                            }

                            forcedFrame.value = false;
                        }

                        // The index is read under the same lock as the advance, so the index
                        // posted and the index fetched below match.
                        lifecycleHolder.value = dispatchListenerWrapper.frameCounter.currentFrame();
                        this.needsUpdate = false;
                    }
                    postAndWait(new DispatchTask(this.playerView, lifecycleHolder, forcedFrame));

                    FramePlayer dispatchListenerWrapper2 = this.playerView;
                    synchronized (dispatchListenerWrapper2.sourceLock) {
                        FrameProvider provider = dispatchListenerWrapper2.frameSource;
                        if (provider != null) {
                            bitmap = provider.getFrame(lifecycleHolder.value);
                        }
                    }
                    BitmapFrame bitmapFrame = new BitmapFrame(bitmap);

                    // Reset here, but the full pass time is added just after, so a 20 ms pass with
                    // frameDelay 100 leaves about 80 ms of polling before the next frame.
                    this.elapsed = 0L;

                    postAndWait(new DispatchRunnable(this.playerView, bitmapFrame, this, 6));
                }
                this.elapsed += System.currentTimeMillis() - currentTimeMillis;

            }
        } catch (Throwable throwable) {
            // An interrupt during a wait or sleep arrives here as InterruptedException and ends
            // the thread.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions such as InterruptedException unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
