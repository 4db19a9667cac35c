package processing

import android.net.Uri
import androidx.activity.result.ActivityResultCaller
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.dispatch5.ResultCallback

/**
 * Turns media picked on a screen into frames for the editor, through [MediaProcessor]. The screen is
 * either [activity] or [fragment]; [mode] tells the screens apart (1 for a fragment, 2 for an
 * activity). A video or a GIF first opens its trim screen, which the screen starts, so the picker is
 * made with the screen. [callback] gets the frames.
 */
class VideoPicker(
    private val activity: FragmentActivity?,
    private val fragment: Fragment?,
    val mode: Int
) {
    private val processor = MediaProcessor(activity as ActivityResultCaller? ?: fragment) { activity ?: fragment!!.requireContext() }

    var callback: ResultCallback?
        get() = processor.callback
        set(value) {
            processor.callback = value
        }

    /** The activity screen's name for [callback]: what gets the frames once processing has ended. */
    var onDismiss: ResultCallback?
        get() = callback
        set(value) {
            callback = value
        }

    fun processVideo(uri: Uri) {
        processor.processVideo(uri, null, null)
    }

    /** A picked clip: a GIF (its file starts with "GIF") opens the GIF trim screen, anything else the video one. */
    fun loadVideo(uri: Uri, folderPath: String?, maxFrame: Int?) {
        val context = activity ?: fragment!!.requireContext()
        val head = ByteArray(3).also { bytes -> context.contentResolver.openInputStream(uri)?.use { it.read(bytes) } }
        if (String(head, Charsets.US_ASCII) == "GIF") processGif(uri, folderPath, maxFrame) else processor.processVideo(uri, folderPath, maxFrame)
    }

    fun processGif(uri: Uri, folderPath: String?, maxFrame: Int?) {
        processor.processGif(uri, folderPath, maxFrame)
    }

    fun processPhotos(uris: List<Uri>, folderPath: String?, maxFrame: Int?) {
        processor.processPhotos(uris, folderPath, maxFrame)
    }
}
