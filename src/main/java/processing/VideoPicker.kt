package processing

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.dispatch5.ResultCallback

/**
 * Turns media picked on a screen into frames for the editor, through [MediaProcessor]. The screen is
 * either [activity] or [fragment]; [mode] tells the screens apart (1 for a fragment, 2 for an
 * activity). [callback] gets the frames; [onDismiss] runs after it, once the processing has ended.
 */
class VideoPicker(
    private val activity: FragmentActivity?,
    private val fragment: Fragment?,
    val mode: Int
) {
    var callback: ResultCallback? = null

    var onDismiss: Runnable? = null

    private val processor: MediaProcessor by lazy {
        val context: Context = activity ?: fragment!!.requireContext()
        MediaProcessor(context).apply {
            callback = ResultCallback { result ->
                this@VideoPicker.callback?.onResult(result)
                onDismiss?.run()
            }
        }
    }

    fun processVideo(uri: Uri) {
        processor.processVideo(uri, null, null)
    }

    fun loadVideo(uri: Uri, folderPath: String?, maxFrame: Int?) {
        processor.processVideo(uri, folderPath, maxFrame)
    }

    fun processGif(uri: Uri, folderPath: String?, maxFrame: Int?) {
        processor.processGif(uri, folderPath, maxFrame)
    }

    fun processPhotos(uris: List<Uri>, folderPath: String?, maxFrame: Int?) {
        processor.processPhotos(uris, folderPath, maxFrame)
    }
}
