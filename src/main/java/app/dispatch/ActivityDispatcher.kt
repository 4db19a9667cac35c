package app.dispatch

import app.adapter2.ObjectAdapter
import app.dispatch5.ResultCallback
import com.galdafen.droid.gifmaker.aiGifGenerator.AiGifResultActivity
import processing.MediaProcessor

/**
 * Hands the AI result frames on to the editor: turns them into numbered frame files (one photo per
 * frame, in order) off the main thread, then gives the result to the screen's result listener,
 * which returns it to the screen that opened this one.
 */
class ActivityDispatcher(private val activity: AiGifResultActivity) {
    private val processor = MediaProcessor(activity).apply {
        callback = ResultCallback { result -> ObjectAdapter(activity as Any?).onResult(result) }
    }

    /** Starts turning the result frames into frame files; the result arrives on the main thread. */
    fun processFrames() {
        processor.processPhotos(activity.imageUris, null, null)
    }
}
