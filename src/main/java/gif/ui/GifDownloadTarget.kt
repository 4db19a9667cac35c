package gif.ui

import android.graphics.drawable.Drawable
import app.listeners.GifLoadListener
import com.talletia.cloudgyf.delegate.IGyfDelegate
import com.talletia.customviews.imageview.RoundedImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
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

        // The downloaded file is displayed where it is, so the cache keeps its entry (Glide tells a
        // GIF by its content, not by its name); the listener gets it and the delegate, so load
        // callbacks can act on this item.
        Glide.with(imageView.context)
            .load(resource)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(requestOptions)
            .listener(GifLoadListener(imageView, adapter, resource, delegate, 1))
            .into(imageView)
    }
}
