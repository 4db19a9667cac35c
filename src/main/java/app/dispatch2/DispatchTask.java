package app.dispatch2;

import app.playback.FramePlayer;
import app.playback.PlaybackThread;

import refs.LifecycleHolder;

import runtime.BooleanHolder;

/**
 * Tasks the playback thread posts to the player's handler: kind 10 runs a posted step and wakes
 * the thread parked in postAndWait; the frame-step task tells the player which frame comes next
 * and whether it was forced (a seek) rather than reached by a timed step.
 */
public final class DispatchTask implements Runnable {
    public static final int KIND_FRAME_STEP = -1;

    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object extra;

    public DispatchTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = null;
    }

    public DispatchTask(FramePlayer player, LifecycleHolder frameIndex, BooleanHolder forced) {
        this.kind = KIND_FRAME_STEP;
        this.target = player;
        this.payload = frameIndex;
        this.extra = forced;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 10: {
                Runnable step = (Runnable) this.target;
                PlaybackThread thread = (PlaybackThread) this.payload;
                try {
                    step.run();
                } finally {
                    // Set under the lock, so a thread not yet waiting sees the flag and skips the wait.
                    synchronized (thread.postLock) {
                        thread.currentlyRendering = true;
                        thread.postLock.notify();
                    }
                }
                break;
            }
            case KIND_FRAME_STEP: {
                FramePlayer player = (FramePlayer) this.target;
                LifecycleHolder frameIndex = (LifecycleHolder) this.payload;
                BooleanHolder forced = (BooleanHolder) this.extra;
                player.onFrameStep(frameIndex.value, forced.value);
                break;
            }
            default:
                throw new IllegalStateException("Unknown task kind " + this.kind);
        }
    }
}
