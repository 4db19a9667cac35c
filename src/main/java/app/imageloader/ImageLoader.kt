package app.imageloader

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import app.media2.OnImageLoadingListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads images as bitmaps for one screen ([kind] is the caller's number for it). Each load is kept
 * in [requests] until its bitmap arrives, so the screen can cancel what is still pending.
 */
class ImageLoader(context: Context, val kind: Int) : loader.ImageLoader(context) {

    val requests = ArrayList<Request>()

    /** One pending load of [uri] for [owner]; [target] is null once it has finished or been cleared. */
    class Request(val owner: ImageLoader, val uri: Uri, val listener: OnImageLoadingListener) {
        var target: CustomTarget<Bitmap>? = null

        /** A request whose screen is an activity that is finishing or destroyed is no longer active. */
        fun isActive(): Boolean {
            val context = owner.context
            return context !is Activity || (!context.isDestroyed && !context.isFinishing)
        }
    }

    companion object {
        /** Loads [uri] through [loader]; [listener] gets the bitmap if the screen is still there. */
        @JvmStatic
        fun load(loader: ImageLoader, uri: Uri, listener: OnImageLoadingListener) {
            val request = Request(loader, uri, listener)
            if (!request.isActive()) return
            val target = object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    loader.requests.remove(request)
                    request.target = null
                    if (request.isActive()) listener.onImageLoaded(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    loader.requests.remove(request)
                    request.target = null
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    request.target = null
                }
            }
            request.target = target
            loader.requests.add(request)
            Glide.with(loader.context).asBitmap().load(uri).into(target)
        }
    }
}
