/*
 * Loads the audio/video thumbnail through MediaRequestBuilder. The request-setup mode disables
 * crossfade, sizes the request to a square whose side is the audioVideoCardView width, and
 * installs a mode 0 instance as the listener. Mode 0 then registers a ThumbnailLayoutAction to
 * handle the result and continue to the preview.
 */
package preview

import android.support.v4.media.session.C
import android.support.v4.media.session.setListener
import app.noop.ListenerHolder
import app.request.MediaRequestBuilder
import app.size.ExactSize
import app.size.FixedSizeResolver
import app.size.Size2

// mode 0: listener setup, otherwise: request setup.
class PreviewLoadAction(
    private val fragment: SimpleMediaPreviewFragment,
    private val animate: Boolean,
    private val mode: Int
) : (Any?) -> Unit {


    override fun invoke(callbackTarget: Any?) {

        if (mode == 0) {

            callbackTarget as ListenerHolder
            callbackTarget.onSuccess(ThumbnailLayoutAction(fragment, animate))
            return
        }

        callbackTarget.run {

            callbackTarget as MediaRequestBuilder
            callbackTarget.C()
            callbackTarget.crossfade(false)
            val imageWidth: Int =
                fragment.requireBinding().audioVideoCardView.width
            // A width below 1, as before layout, becomes 1, so ExactSize gets a positive side.
            val width = if (imageWidth < 1) 1 else imageWidth

            // The height is also read from the card's width, so the request is square: a card 300
            // px wide gives a 300 by 300 request.
            val imageHeight = fragment.requireBinding().audioVideoCardView.width
            val height = if (imageHeight < 1) 1 else imageHeight

            callbackTarget.sizeResolver(

                FixedSizeResolver(
                    Size2(
                        ExactSize(width),
                        ExactSize(height)
                    )
                )
            )
            callbackTarget.setListener(PreviewLoadAction(fragment, animate, 0))
        }
    }
}
