package frames;

import android.content.Context;
import android.media.MediaExtractor;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import measurement.LogHelper;

/**
 * Takes evenly spaced frames of a video, on its own executor, for a frame strip.
 */
public class VideoFrameGrabber {
    public LogHelper logger;
    public FrameEngine engine;
    public final MediaExtractor extractor = new MediaExtractor();
    public int targetWidth;
    public int targetHeight;
    public int rotation;
    public long startUs;
    public long endUs;
    public long intervalUs;
    public int frameCount;
    public FrameEngine.FrameCallback callback;
    public Listener listener;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public Exception failure;

    /** Who hears of the grabber's progress; owner is the view the frames are for. */
    public static class Listener {
        public final Object owner;

        public Listener(Object owner) {
            this.owner = owner;
        }
    }

    public VideoFrameGrabber(Context context, Uri uri) throws IOException {
        extractor.setDataSource(context, uri, null);
    }

    /** Ends a failed run: the extractor and executor are let go. */
    public static void fail(VideoFrameGrabber grabber, Exception error) {
        grabber.failure = error;
        Log.w("VideoFrameGrabber", "Frame grabbing failed", error);
        grabber.extractor.release();
        grabber.executor.shutdown();
        grabber.engine = null;
    }
}
