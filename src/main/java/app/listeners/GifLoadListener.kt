package app.listeners

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.talletia.cloudgyf.delegate.IGyfDelegate
import com.talletia.customviews.imageview.RoundedImageView
import gif.ui.GifAdapter
import java.io.File

/**
 * Listens to the load of a GIF into a list's image view; [kind] 1 is a cloud GIF's preview loaded
 * from its downloaded [file] for [delegate] in [adapter]'s list.
 */
class GifLoadListener(
    val imageView: RoundedImageView,
    val adapter: GifAdapter,
    val file: File,
    val delegate: IGyfDelegate,
    private val kind: Int
) : RequestListener<Drawable> {

    /** A preview that can not be shown leaves the GIF's average colour in its place. */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        return when (kind) {
            1 -> {
                imageView.setImageDrawable(ColorDrawable(delegate.avgColor))
                true
            }
            else -> throw IllegalStateException("No GIF load listener of kind $kind")
        }
    }

    /** A loaded preview is set on the view by the request itself. */
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        return when (kind) {
            1 -> false
            else -> throw IllegalStateException("No GIF load listener of kind $kind")
        }
    }
}
