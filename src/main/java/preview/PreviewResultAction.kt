/*
 * Handles the preview load result, registered by PreviewCallback in mode 1.
 */
package preview

import app.crash.CrashReporter
import app.request.CategoryListener
import app.toast.ToastHelper
import com.galdafen.droid.picker.R
import com.galdafen.droid.picker.provider.media.MediaFile

class PreviewResultAction(
    private val animate: Boolean,
    private val fragment: SimpleMediaPreviewFragment,
    private val file: MediaFile
): (CategoryListener, Boolean) -> Unit {


    override fun invoke(holder: CategoryListener, success: Boolean) {

        // On success, the player view shows itself when animate is set; otherwise the fragment's
        // posted showPreview path runs. On failure, it shows an error toast, logs the file uri and
        // dismisses the preview.
        if (success) {

            if (animate) {

                fragment.requireBinding().playerView.show()
            } else {

                fragment.showPreview()
            }
        } else {

            ToastHelper.showToast(fragment.context, R.string.unknown_error)
            CrashReporter.logMessage(
                "Failed to preview: ${file.uri}",
                "bcl_file_picker"
            )
            fragment.dismissPreview()
        }

    }
}
