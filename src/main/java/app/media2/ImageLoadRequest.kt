package app.media2

import android.app.Activity
import android.net.Uri
import loader.ImageLoader

class ImageLoadRequest(
    val host: ImageLoader,
    imageUri: Uri,
    val onImageLoadingListener: OnImageLoadingListener
) {

    var pendingTarget: BitmapTarget? = null

    /**
     * Determines whether the context of the [ImageLoader] corresponding
     * to this request is alive.
     * @return `true` if context is alive, `false` if context is dead.
     */
    fun isContextAlive(): Boolean {
        // A context that is not an Activity is treated as alive; an Activity counts as dead once
        // it is finishing or destroyed.
        return host.context.let {
            if (it is Activity) {
                !it.isDestroyed && !it.isFinishing
            } else true
        }
    }
}
