package gif.ui

import android.graphics.drawable.Drawable
import app.listeners.GifLoadListener
import com.talletia.cloudgyf.delegate.IGyfDelegate
import com.talletia.customviews.imageview.RoundedImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

/**
 * Receives the preview as a file, then loads it into the image view through Glide.
 */
class GifDownloadTarget(
    val imageView: RoundedImageView,
    val requestOptions: RequestOptions,
    val adapter: GifAdapter,
    val delegate: IGyfDelegate
) : CustomTarget<File>() {

    /**
     * Nothing is held from the cleared load, so there is nothing to release.
     */
    override fun onLoadCleared(drawable: Drawable?) {}

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {

        // The downloaded file gets a .gif extension before it is displayed.
        val parent = resource.parent
        val filename = resource.nameWithoutExtension + ".gif"
        val file = File(parent, filename)

        // The rename result is not checked; if it fails, the load below points at a file that may
        // not exist.
        resource.renameTo(file)

        // The listener gets the renamed file and delegate, so load callbacks can act on this item.
        Glide.with(imageView.context)
            .load(file)
            .transition(I9.c_2.b())
            .apply(requestOptions)
            .listener(GifLoadListener(imageView, adapter, file, delegate, 1))
            .into(imageView)
    }
}
