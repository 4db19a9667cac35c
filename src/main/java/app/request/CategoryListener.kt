package app.request

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.noop.ListenerHolder
import app.size.ExactSize
import app.size.SizeResolver
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import transition.TransitionFactory

/**
 * One built image load of the media preview, as its result callbacks receive it: what is loaded,
 * at which size and how. [into] runs it with Glide and tells the listener whether it succeeded.
 */
class CategoryListener internal constructor(
    val context: Context,
    val data: Any?,
    val sizeResolver: SizeResolver?,
    val transitionFactory: TransitionFactory,
    val crossfade: Boolean,
    val allowHardware: Boolean,
    val listener: ListenerHolder?,
) {

    /**
     * Loads [data] into [target] once the size is known; an unspecified side keeps the source's
     * own size on that side.
     */
    fun into(target: ImageView) {
        MainScope().launch {
            val size = sizeResolver?.size()
            val width = (size?.width as? ExactSize)?.px ?: Target.SIZE_ORIGINAL
            val height = (size?.height as? ExactSize)?.px ?: Target.SIZE_ORIGINAL
            var request = Glide.with(context).load(data).override(width, height)
            if (!allowHardware) request = request.disallowHardwareConfig()
            request = when {
                crossfade -> request.transition(DrawableTransitionOptions.withCrossFade())
                transitionFactory == TransitionFactory.NONE -> request.dontAnimate()
                else -> request
            }
            request.listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    listener?.onResult?.invoke(this@CategoryListener, false)
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    listener?.onResult?.invoke(this@CategoryListener, true)
                    return false
                }
            }).into(target)
        }
    }
}
