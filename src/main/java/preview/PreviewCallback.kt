/*
 * Callback used while loading a preview through MediaRequestBuilder, with its role chosen by mode.
 * The request-setup mode configures the builder with no transition and no crossfade, fixes the
 * width to previewView's width and leaves the height free. It then installs a mode 1 instance as
 * the listener. Mode 1 registers a PreviewResultAction as the success handler. Mode 0 handles a
 * Boolean result: on success it shows the card and then the player view or the preview; on failure
 * it toasts, logs the uri and dismisses.
 */
package preview

import android.support.v4.media.session.C
import android.support.v4.media.session.setListener
import app.crash.CrashReporter
import app.noop.ListenerHolder
import app.request.MediaRequestBuilder
import app.size.ExactSize
import app.size.FixedSizeResolver
import app.size.Size2
import app.size.UnspecifiedSize
import app.toast.ToastHelper
import app.util.visible
import com.galdafen.droid.picker.R
import com.galdafen.droid.picker.provider.media.MediaFile
import transition.TransitionFactory

// mode 0: load result, 1: listener setup, otherwise: request setup.
class PreviewCallback(
    private val fragment: SimpleMediaPreviewFragment,
    private val animate: Boolean,
    private val file: MediaFile,
    private val mode: Int
) : (Any?) -> Unit {

    /**
     * Takes its arguments in swapped order and always builds mode 1, the listener-setup callback.
     */
    constructor(
        animate: Boolean,
        fragment: SimpleMediaPreviewFragment,
        file: MediaFile
    ) : this(fragment, animate, file, 1)


    override fun invoke(callbackTarget: Any?) {

        when (mode) {

            0 -> {

                // Mode 0 needs a Boolean argument; anything else makes the cast throw.
                val success = callbackTarget as Boolean

                if (success) {

                    fragment.requireBinding().audioVideoCardView.visible(false)

                    // When animate is set, the player view shows itself; otherwise the fragment's
                    // showPreview path runs, with its posting and its onPreviewShow hook.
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

            1 -> {

                callbackTarget as ListenerHolder

                callbackTarget.onSuccess(PreviewResultAction(animate, fragment, file))
            }

            else -> callbackTarget.run {

                callbackTarget as MediaRequestBuilder

                callbackTarget.C()

                callbackTarget.transitionFactory(TransitionFactory.NONE)

                callbackTarget.crossfade(false)

                val imageSize = fragment.requireBinding().previewView.width

                // A width below 1, as before layout, is clamped: a width of 0 gives 1, while 720
                // stays 720, so ExactSize always gets at least 1.
                val finalSize = if (imageSize < 1) 1 else imageSize

                val width = ExactSize(finalSize)

                // Only the width is fixed; the height is left unspecified.
                val height = UnspecifiedSize

                callbackTarget.sizeResolver(
                    FixedSizeResolver(Size2(width, height))
                )
                // Chains the listener-setup mode, which in turn registers PreviewResultAction for
                // the load result.
                callbackTarget.setListener(PreviewCallback(animate, fragment, file))
            }
        }
    }
}
